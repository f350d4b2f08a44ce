// Stand-in backend endpoints of the AI codes (bwcode) and identity verification: personal and merchant codes, code cart, KYC.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.eq;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class CodeApi {
    static void routes(Backend b) {
        b.on("userauth/info", r -> {
            JsonObject u = r.user();
            JsonObject a = b.find("auth", "userId", str(u, "userId"));
            if (a == null) a = obj("userId", str(u, "userId"), "realNameAuth", false, "videoAuth", false, "status", 0);
            JsonObject out = obj("id", 0, "createTime", "", "updateTime", "", "idcardBackInfo", "", "idcardFrontInfo", "",
                    "passportInfo", "", "userFrontIdCard", "", "userBackIdCard", "", "userPassport", "", "userAuthVideo", "");
            for (String k : a.keySet()) out.add(k, a.get(k));
            return out;
        });
        b.on("userauth/realname", r -> {
            JsonObject a = auth(b, r.member());
            boolean card = !empty(r.s("userFrontIdCard")) && !empty(r.s("userBackIdCard"));
            if (!card && empty(r.s("userPassport"))) throw new Backend.Fail(1002, "Please upload both sides of the ID card or the passport");
            for (String k : new String[]{"userFrontIdCard", "userBackIdCard", "userPassport"}) a.addProperty(k, empty(r.s(k)) ? "" : r.s(k));
            a.addProperty("realNameAuth", true);
            return status(a);
        });
        b.on("userauth/live", r -> {
            JsonObject a = auth(b, r.member());
            if (empty(r.s("userAuthVideo"))) throw new Backend.Fail(1002, "Please record the video");
            a.addProperty("userAuthVideo", r.s("userAuthVideo"));
            a.addProperty("videoAuth", true);
            return status(a);
        });

        b.on("bwcode/personal/check", r -> {
            JsonObject u = r.user();
            JsonObject a = b.find("auth", "userId", str(u, "userId"));
            boolean verified = a != null && Backend.bool(a, "realNameAuth");
            return obj("isExist", verified, "name", str(u, "userNick"), "surname", "", "gender", "", "birthday", "",
                    "country", str(u, "userCountry"), "province", "", "city", str(u, "userCity"));
        });
        b.on("bwcode/personal/detail", r -> {
            JsonObject c = b.find("personalCodes", "userId", r.uid());
            return c == null ? new JsonObject() : c.getAsJsonObject("data");
        });
        b.on("bwcode/personal/generate", r -> {
            JsonObject u = r.member();
            if (!r.body.has("info") || !r.body.get("info").isJsonObject()) throw new Backend.Fail(1002, "The personal information is missing");
            JsonObject data = r.body.deepCopy();
            JsonObject c = b.find("personalCodes", "userId", str(u, "userId"));
            if (c == null) c = b.insert("personalCodes", "personalId", obj("userId", str(u, "userId")));
            JsonObject info = data.getAsJsonObject("info");
            String code = "P" + num(c, "personalId");
            info.addProperty("personalId", num(c, "personalId"));
            info.addProperty("personalCode", code);
            info.addProperty("userId", str(u, "userId"));
            info.addProperty("personalBwcode", code);
            info.addProperty("personalState", 1);
            c.add("data", data);
            return cart(b, r, u, obj("bwcodeEntity", "personal", "bwcodeName", str(info, "personalName"), "cartType", 0,
                    "cartCategory", 0, "tradeType", 1, "expirationDate", "1", "wordCode", code, "languageCode", r.languageCode), null);
        });
        b.on("bwcode/personal/list", r -> b.page(codes(b, "personalCodes", r.uid()), r));
        b.on("bwcode/other/checkAuth", r -> {
            JsonObject m = b.find("merchantAuths", "userId", r.uid());
            return obj("isExist", m != null, "merchantAuth", m == null ? null : m.getAsJsonObject("info"));
        });
        b.on("bwcode/other/merchantAuth", r -> {
            JsonObject u = r.member();
            if (empty(r.s("merchantName")) || empty(r.s("merchantBusinessLicenseCode")))
                throw new Backend.Fail(1002, "Please enter the company name and the licence number");
            JsonObject m = b.find("merchantAuths", "userId", str(u, "userId"));
            if (m == null) m = b.insert("merchantAuths", "merchantId", obj("userId", str(u, "userId")));
            JsonObject info = r.body.deepCopy();
            info.addProperty("merchantId", num(m, "merchantId"));
            info.addProperty("merchantCode", "M" + num(m, "merchantId"));
            info.addProperty("userId", str(u, "userId"));
            info.addProperty("merchantState", 1);
            if (empty(str(info, "merchantProveExpireDate"))) info.addProperty("merchantProveExpireDate", LocalDate.now().plusYears(1).toString());
            m.add("info", info);
            return obj("isExist", true, "merchantAuth", info);
        });
        b.on("bwcode/merchant/detail", r -> {
            JsonObject u = r.user();
            JsonObject c = b.find("merchantCodes", "userId", str(u, "userId"));
            if (c != null) return c.getAsJsonObject("data");
            JsonObject m = b.find("merchantAuths", "userId", str(u, "userId"));
            return obj("isCreate", false, "info", m == null ? null : m.getAsJsonObject("info"));
        });
        b.on("bwcode/merchant/list", r -> b.page(codes(b, "merchantCodes", r.uid()), r));
        b.on("bwcode/other/ocr/license/identify", r -> {
            JsonObject out = obj("url", b.store(r.fileName, r.needFile()));
            for (String line : new String(r.file, StandardCharsets.UTF_8).split("\n")) {
                int i = line.indexOf(':');
                String key = i < 0 ? "" : line.substring(0, i).trim();
                if (key.matches("name|address|legalPerson|businessLicenseCode|startDate|endDate|type"))
                    out.addProperty(key, line.substring(i + 1).trim());
            }
            return out;
        });
        b.on("bwcode/other/iconList", r -> Backend.array(b.rows("icons")));
        b.on("bwcode/config/getLanguageList", r -> b.rows("globalLanguages"));
        b.on("bwcode/other/comboBox", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : b.rows("enterpriseTypes")) out.add(classify(t, "0"));
            return out;
        });
        b.on("bwcode/other/data", r -> {
            // One entry per asked language (a comma list) and field.
            JsonArray list = new JsonArray();
            if (r.body.has("translateList")) for (String lang : String.valueOf(r.s("languageCode")).split(","))
                for (JsonElement e : r.body.getAsJsonArray("translateList")) {
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    String t = b.translate(str(f, "content"), null, lang);
                    JsonObject l = b.find("globalLanguages", "languageCode", lang);
                    f.addProperty("translateContent", t == null ? str(f, "content") : t);
                    f.addProperty("languageCode", lang);
                    f.addProperty("languageName", l == null ? lang : str(l, "languageNameLocal"));
                    list.add(f);
                }
            return obj("languageCode", r.s("languageCode"), "translateList", list);
        });

        b.on("bwcode/core/shopping", r -> {
            JsonObject u = r.member();
            JsonObject old = r.i("cartId", 0) > 0 ? b.find("codeCarts", "cartId", r.s("cartId")) : null;
            if (r.body.has("merchantData") && r.body.get("merchantData").isJsonObject()) {
                JsonObject data = r.body.getAsJsonObject("merchantData").deepCopy();
                JsonObject auth = b.find("merchantAuths", "userId", str(u, "userId"));
                if (auth == null) throw new Backend.Fail(1002, "Please verify the company first");
                data.add("info", auth.getAsJsonObject("info"));
                data.addProperty("isCreate", true);
                JsonObject c = b.find("merchantCodes", "userId", str(u, "userId"));
                if (c == null) c = b.insert("merchantCodes", null, obj("userId", str(u, "userId")));
                if (c.has("data")) for (String list : new String[]{"languageList", "graphicList"}) data.add(list, merge(c.getAsJsonObject("data"), data, list));
                c.add("data", data);
            }
            return cart(b, r, u, r.body, old);
        });
        b.on("bwcode/core/editCart", r -> {
            JsonObject u = r.member();
            return cart(b, r, u, r.body, ownCart(b, u, r.s("cartId")));
        });
        b.on("bwcode/core/cartList", r -> {
            String uid = r.uid();
            return b.page(b.where("codeCarts", c -> eq(c, "userId", uid) && num(c, "orderState") == 0), r);
        });
        b.on("bwcode/core/delCart", r -> {
            JsonObject u = r.member();
            JsonObject c = ownCart(b, u, r.s("cartId"));
            b.remove("codeCarts", x -> x == c);
            return b.page(b.where("codeCarts", x -> eq(x, "userId", str(u, "userId")) && num(x, "orderState") == 0), r);
        });
        b.on("bwcode/core/settlement", r -> {
            JsonObject u = r.member();
            List<JsonObject> carts = new ArrayList<>();
            if (r.body.has("orderList")) for (JsonElement e : r.body.getAsJsonArray("orderList")) {
                JsonObject c = b.find("codeCarts", "orderNo", e.getAsString());
                if (c == null || !eq(c, "userId", str(u, "userId")) || num(c, "orderState") != 0) throw new Backend.Fail(1004, "No such cart item");
                carts.add(c);
            }
            if (carts.isEmpty()) throw new Backend.Fail(1002, "Please select an item");
            int total = 0;
            for (JsonObject c : carts) total += num(c, "orderMoney");
            MineApi.spend(b, u, total, "BW code");
            for (JsonObject c : carts) {
                c.addProperty("orderState", 1);
                c.addProperty("isUsedWallet", 1);
                String valid = "ALL".equals(str(c, "expirationDate")) ? "ALL" : LocalDate.now().plusYears(years(c)).toString();
                issue(b, str(u, "userId"), c, valid);
            }
            return obj("total", carts.size(), "rows", Backend.array(carts));
        });
    }

    private static JsonObject auth(Backend b, JsonObject u) {
        JsonObject a = b.find("auth", "userId", str(u, "userId"));
        return a != null ? a : b.insert("auth", "id", obj("userId", str(u, "userId"), "realNameAuth", false, "videoAuth", false));
    }

    private static JsonObject status(JsonObject a) {
        a.addProperty("status", Backend.bool(a, "realNameAuth") && Backend.bool(a, "videoAuth") ? 2 : 1);
        a.addProperty("updateTime", Backend.now());
        return a;
    }

    private static List<JsonObject> codes(Backend b, String table, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.where(table, c -> eq(c, "userId", userId) && c.has("data"))) out.add(c.getAsJsonObject("data"));
        return out;
    }

    /** The code's entries of a language list, those of the request replacing the ones of the same language. */
    private static JsonArray merge(JsonObject old, JsonObject data, String list) {
        JsonArray out = new JsonArray();
        JsonArray add = data.has(list) && data.get(list).isJsonArray() ? data.getAsJsonArray(list) : new JsonArray();
        if (old.has(list) && old.get(list).isJsonArray()) for (JsonElement e : old.getAsJsonArray(list)) {
            boolean replaced = false;
            for (JsonElement n : add) replaced |= eq(n.getAsJsonObject(), "languageCode", str(e.getAsJsonObject(), "languageCode"));
            if (!replaced) out.add(e);
        }
        out.addAll(add);
        return out;
    }

    private static JsonObject classify(JsonObject t, String parent) {
        JsonArray children = new JsonArray();
        if (t.has("children")) for (JsonElement c : t.getAsJsonArray("children")) children.add(classify(c.getAsJsonObject(), str(t, "classifyCode")));
        return obj("classifyCode", str(t, "classifyCode"), "classifyName", str(t, "classifyName"), "classifyParentCode", parent, "childList", children);
    }

    private static JsonObject ownCart(Backend b, JsonObject u, String cartId) {
        JsonObject c = b.find("codeCarts", "cartId", cartId);
        if (c == null || !eq(c, "userId", str(u, "userId"))) throw new Backend.Fail(1004, "No such cart item");
        return c;
    }

    static int years(JsonObject c) {
        String y = str(c, "expirationDate");
        return "ALL".equals(y) ? 10 : Math.max(1, num(c, "expirationDate"));
    }

    /** Adds or updates a code cart item, carrying its code's data; its price is the code's yearly price times the years. */
    private static JsonObject cart(Backend b, Req r, JsonObject u, JsonObject req, JsonObject old) {
        JsonObject c = old != null ? old : b.insert("codeCarts", "cartId", obj("userId", str(u, "userId"), "orderState", 0, "cartSource", "app"));
        if (old == null) c.addProperty("orderNo", "BW" + num(c, "cartId"));
        for (String k : new String[]{"bwcodeEntity", "bwcodeName", "cartCategory", "cartType", "tradeType", "expirationDate", "wordCode", "languageCode", "languageName"})
            if (req.has(k) && !req.get(k).isJsonNull()) c.add(k, req.get(k));
        if (req.has("merchantData") && req.get("merchantData").isJsonObject()) c.addProperty("bwcodeData", b.gson.toJson(req.get("merchantData")));
        boolean personal = "personal".equals(str(c, "bwcodeEntity"));
        JsonObject code = personal ? b.find("personalCodes", "userId", str(u, "userId")) : null;
        if (code != null && code.has("data")) c.addProperty("bwcodeData", b.gson.toJson(code.get("data")));
        if (empty(str(c, "expirationDate"))) c.addProperty("expirationDate", "1");
        int perYear = num(b.params, personal ? "personalCodeYearPrice" : "merchantCodeYearPrice");
        c.addProperty("orderMoney", perYear * years(c));
        c.addProperty("updateTime", Backend.now());
        c.addProperty("languageCodeList", str(c, "languageCode"));
        return c;
    }

    /** A settled cart item makes its code valid until the given date. */
    private static void issue(Backend b, String userId, JsonObject cart, String valid) {
        boolean personal = "personal".equals(str(cart, "bwcodeEntity"));
        JsonObject c = b.find(personal ? "personalCodes" : "merchantCodes", "userId", userId);
        if (c == null || !c.has("data")) return;
        JsonObject data = c.getAsJsonObject("data"), info = data.getAsJsonObject("info");
        if (info != null) extend(info, personal ? "personalValidDate" : "merchantValidDate", valid);
        if (!personal && data.has("languageList")) for (JsonElement l : data.getAsJsonArray("languageList")) extend(l.getAsJsonObject(), "merchantValidDate", valid);
    }

    /** Sets the expiry to the given one unless the code already runs longer ("ALL" runs for ever). */
    private static void extend(JsonObject o, String field, String valid) {
        String now = str(o, field);
        boolean longer = "ALL".equals(now) || (!"ALL".equals(valid) && now != null && now.matches("\\d{4}-\\d{2}-\\d{2}") && now.compareTo(valid) > 0);
        if (!longer) o.addProperty(field, valid);
    }
}
