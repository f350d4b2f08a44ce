// Stand-in backend endpoints of the start and the account: i18n, params, version, languages, roles, users, uploads.
package stubs.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class AccountApi {
    private static final Random RANDOM = new Random();

    static void routes(Backend b) {
        b.on("core/appI18n", r -> {
            String lang = b.language(r.languageCode);
            JsonObject labels = b.i18n.getAsJsonObject(lang).deepCopy();
            labels.addProperty("languageCode", r.languageCode == null ? lang : r.languageCode);
            return labels;
        });
        b.on("core/getParam", r -> b.params);
        b.on("core/appVersion", r -> b.version);
        b.on("lang/list", r -> b.rows("languages"));
        b.on("lang/global/list", r -> b.rows("globalLanguages"));
        b.on("center/user/roles", r -> Backend.array(b.rows("roles")));

        b.on("app_zidian/api/captchaImage/register", r -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            String uuid = UUID.randomUUID().toString();
            b.captchas.put(uuid, code);
            return new Backend.Envelope(obj("code", 0, "msg", "success", "uuid", uuid, "img", captcha(code)));
        });
        b.on("user/register", r -> {
            String email = r.s("userEmail"), nick = r.s("userNick"), pwd = r.s("userPassword");
            if (empty(nick)) throw new Backend.Fail(1002, "Please enter your name");
            if (empty(email) || !email.contains("@")) throw new Backend.Fail(1002, "Please enter a valid e-mail");
            if (empty(pwd) || !pwd.equals(r.s("userPasswordconfirm"))) throw new Backend.Fail(1002, "The two passwords differ");
            if (b.userByEmail(email) != null) throw new Backend.Fail(1002, "This e-mail is already registered");
            String uuid = r.s("captchaUuid"), code = r.s("captchaCode");
            if (!empty(uuid)) {
                String expected = b.captchas.remove(uuid);
                if (expected == null || (!empty(code) && !expected.equalsIgnoreCase(code.trim())))
                    throw new Backend.Fail(1005, "Wrong verification code");
            }
            JsonObject inviter = empty(r.s("userInviteCode")) ? null : b.find("users", "userInviteCode", r.s("userInviteCode"));
            JsonObject u = newUser(b, r, email.trim(), nick, 1);
            u.addProperty("pwd", pwd);
            u.addProperty("userRole", r.s("userRole"));
            if (inviter != null) u.addProperty("inviterId", str(inviter, "userId"));
            return null;
        });
        b.on("user/login", r -> {
            JsonObject u = b.userByEmail(r.s("userEmail"));
            if (u == null || empty(r.s("userPassword")) || !r.s("userPassword").equalsIgnoreCase(str(u, "pwd")))
                throw new Backend.Fail(1001, "Incorrect e-mail or password");
            return session(b, u);
        });
        b.on("user/guestLogin", r -> {
            String mark = r.s("userMark");
            JsonObject u = empty(mark) ? null : b.find("users", "loginKey", "guest:" + mark);
            if (u == null) {
                u = newUser(b, r, null, null, 0);
                if (!empty(mark)) u.addProperty("loginKey", "guest:" + mark);
            }
            return session(b, u);
        });
        b.on("user/thirdLogin", r -> {
            String type = r.s("loginType"), id = r.s("uniquelyId");
            if (empty(type) || empty(id)) throw new Backend.Fail(1002, "Third-party login failed");
            JsonObject u = b.find("users", "loginKey", type + ":" + id);
            if (u == null) u = b.userByEmail(r.s("userEmail"));
            if (u == null) {
                u = newUser(b, r, r.s("userEmail"), r.s("userNick"), 1);
                u.addProperty("userAccountType", 1);
                if (!empty(r.s("userPhoto"))) u.addProperty("userPhoto", r.s("userPhoto"));
            }
            u.addProperty("loginKey", type + ":" + id);
            return session(b, u);
        });
        b.on("user/forgetPwd", r -> {
            String email = empty(r.s("email")) ? r.s("userEmail") : r.s("email");
            if (b.userByEmail(email) == null) throw new Backend.Fail(1004, "This e-mail is not registered");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            b.mailCodes.put(email.trim().toLowerCase(), code);
            b.outbox.add(obj("to", email.trim(), "subject", "Password reset", "body", "Your verification code is " + code, "code", code));
            return null;
        });
        b.on("user/resetPwd", r -> {
            String email = r.s("email") == null ? "" : r.s("email").trim().toLowerCase();
            String code = b.mailCodes.get(email);
            if (code == null || !code.equals(r.s("emailCode"))) throw new Backend.Fail(1005, "Wrong verification code");
            if (empty(r.s("userPassword"))) throw new Backend.Fail(1002, "Please enter a password");
            b.mailCodes.remove(email);
            b.userByEmail(email).addProperty("pwd", r.s("userPassword"));
            return null;
        });
        b.on("user/updatePwd", r -> {
            JsonObject u = r.member();
            if (!String.valueOf(r.s("oldPwd")).equalsIgnoreCase(str(u, "pwd"))) throw new Backend.Fail(1006, "The old password is wrong");
            if (empty(r.s("newPwd"))) throw new Backend.Fail(1002, "Please enter a password");
            u.addProperty("pwd", r.s("newPwd"));
            return null;
        });
        b.on("user/logout", r -> {
            r.user();
            b.tokens.remove(r.token);
            return null;
        });
        b.on("user/delete", r -> {
            JsonObject u = r.member();
            String id = str(u, "userId");
            int chat = Backend.num(u, "chatUid");
            b.remove("users", x -> x == u);
            for (String t : new String[]{"posts", "comments", "marks", "productCarts"}) b.remove(t, x -> Backend.eq(x, "userId", id));
            b.remove("friends", f -> ChatApi.involves(f, chat));
            b.tokens.values().removeIf(id::equals);
            return null;
        });
        b.on("user/userInfo", r -> b.publicUser(r.user()));
        b.on("user/updateInfo", r -> {
            JsonObject u = r.member();
            String email = r.s("userEmail");
            if (!empty(email)) {
                JsonObject other = b.userByEmail(email);
                if (other != null && other != u) throw new Backend.Fail(1002, "This e-mail is already registered");
                u.addProperty("userEmail", email.trim());
            }
            if (!empty(r.s("userNick"))) u.addProperty("userNick", r.s("userNick"));
            if (!empty(r.s("userPhoto"))) u.addProperty("userPhoto", r.s("userPhoto"));
            return obj("clientUser", b.publicUser(u));
        });
        b.on("common/file/upload", r -> obj("url", b.store(r.fileName, r.needFile())));
        b.on("app_zidian/api/distribution/my_invite", r -> obj("url", str(r.member(), "userInviteUrl"), "clientUser", b.publicUser(r.member())));
    }

    static JsonObject session(Backend b, JsonObject u) {
        JsonObject user = b.publicUser(u);
        return obj("token", b.login(u), "clientUser", user, "appUserInfo", user);
    }

    /** A new account; classify 0 is a guest, which has no chat uid. */
    static JsonObject newUser(Backend b, Req r, String email, String nick, int classify) {
        int id = b.id();
        String invite = Integer.toString(id * 7919 + 100000, 36).toUpperCase();
        JsonObject u = obj("userId", (classify > 0 ? "U" : "G") + id, "chatUid", classify > 0 ? id : 0,
                "userEmail", email, "userNick", empty(nick) ? "Guest" + id : nick, "userClassify", classify,
                "userAccountType", 0, "userPhoto", b.base + "img/avatar-" + id + ".png", "userInviteCode", invite,
                "userInviteUrl", str(b.params, "invitationRegister") + "?userInviteCode=" + invite,
                "userLanguage", b.language(r.languageCode), "userExpireDate", "0", "wallet", 0, "score", 0,
                "userDownloadEmail", email, "userPhone", "", "userNumStudy", "0", "appType", "budda", "userCountry", "", "userCity", "");
        return b.insert("users", null, u);
    }

    private static String captcha(String code) throws java.io.IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setColor(new Color(0x33, 0x55, 0x99));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 18, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
