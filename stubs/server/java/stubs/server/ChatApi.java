// Stand-in backend endpoints of the chat area: friends, friend requests, groups and word lookups, over the chat server's state.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubs.server.Backend.eq;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class ChatApi {
    static void routes(Backend b) {
        b.on("user/friend/list", r -> {
            int me = num(r.user(), "chatUid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : b.where("friends", f -> num(f, "requestStatus") == 1 && involves(f, me))) rows.add(contact(b, f, me));
            return withList(b.page(rows, r));
        });
        b.on("user/friend/req/list", r -> {
            int me = num(r.user(), "chatUid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : b.where("friends", f -> involves(f, me) && !Backend.bool(f, "hidden" + me))) rows.add(contact(b, f, me));
            Collections.reverse(rows);
            return withList(b.page(rows, r));
        });
        b.on("user/friend/req/del", r -> {
            int me = num(r.member(), "chatUid");
            JsonObject f = friendship(b, me, r.i("uid", 0));
            if (f == null) throw new Backend.Fail(1004, "No such friend request");
            if (num(f, "requestStatus") == 1) f.addProperty("hidden" + me, true);
            else b.remove("friends", x -> x == f);
            return null;
        });
        b.on("user/friend/search", r -> {
            JsonObject me = r.user();
            String k = r.s("keyword");
            if (Backend.empty(k)) return new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonObject u : b.where("users", u -> num(u, "chatUid") > 0 && u != me
                    && (eq(u, "chatUid", k.trim()) || Backend.matches(u, k, "userNick", "userEmail"))))
                out.add(friendUser(b, u, num(me, "chatUid")));
            return out;
        });
        b.on("user/friend/info", r -> {
            JsonObject u = b.userByChatUid(r.i("uid", 0));
            if (u == null) throw new Backend.Fail(1004, "No such user");
            JsonObject me = r.userOrNull();
            return friendUser(b, u, me == null ? 0 : num(me, "chatUid"));
        });
        b.on("group/list", r -> {
            int me = num(r.user(), "chatUid");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : b.rows("groups")) if (ChatServer.members(g).contains(me)) rows.add(g);
            return withList(b.page(rows, r));
        });
        b.on("group/detail", r -> {
            JsonObject g = b.need("groups", "groupId", r.i("groupId", 0));
            int me = num(r.user(), "chatUid");
            JsonArray users = new JsonArray();
            for (int m : ChatServer.members(g)) {
                JsonObject u = b.userByChatUid(m);
                if (u != null) users.add(friendUser(b, u, me));
            }
            JsonObject out = g.deepCopy();
            out.add("userList", users);
            return out;
        });
        b.on("word/info", r -> {
            JsonObject w = LibraryApi.word(b, r.s("wordName"));
            if (w == null) throw new Backend.Fail(1004, "No such word");
            return w;
        });
    }

    static boolean involves(JsonObject f, int uid) {
        return num(f, "uid") == uid || num(f, "friendUid") == uid;
    }

    /** The request or friendship between two chat users, in either direction. */
    static JsonObject friendship(Backend b, int a, int c) {
        for (JsonObject f : b.rows("friends"))
            if ((num(f, "uid") == a && num(f, "friendUid") == c) || (num(f, "uid") == c && num(f, "friendUid") == a)) return f;
        return null;
    }

    /** A friendship row as the given side's ChatContact. */
    private static JsonObject contact(Backend b, JsonObject f, int me) {
        boolean requester = num(f, "uid") == me;
        JsonObject other = b.userByChatUid(requester ? num(f, "friendUid") : num(f, "uid"));
        JsonObject c = obj("userId", me, "requester", requester, "requestStatus", num(f, "requestStatus"),
                "requestTime", str(f, "requestTime"), "requestRemark", str(f, "requestRemark"), "respRemark", str(f, "respRemark"));
        if (other != null) {
            c.addProperty("friendUid", num(other, "chatUid"));
            c.addProperty("friendNick", str(other, "userNick"));
            c.addProperty("friendPhoto", str(other, "userPhoto"));
            c.addProperty("friendCountry", str(other, "userCountry"));
            c.addProperty("friendLanguage", str(other, "userLanguage"));
            c.addProperty("friendOrg", str(other, "userOrganization"));
        }
        return c;
    }

    private static JsonObject friendUser(Backend b, JsonObject u, int me) {
        JsonObject p = b.person(u);
        p.addProperty("friendUid", num(u, "chatUid"));
        p.addProperty("friendNick", str(u, "userNick"));
        p.addProperty("friendPhoto", str(u, "userPhoto"));
        JsonObject f = friendship(b, me, num(u, "chatUid"));
        p.addProperty("friend", f != null && num(f, "requestStatus") == 1);
        if (f != null) {
            p.addProperty("requester", num(f, "uid") == me);
            p.addProperty("requestStatus", num(f, "requestStatus"));
            p.addProperty("requestTime", str(f, "requestTime"));
            p.addProperty("requestRemark", str(f, "requestRemark"));
        }
        return p;
    }

    private static JsonObject withList(JsonObject page) {
        JsonElement rows = page.get("rows");
        page.add("list", rows);
        return page;
    }
}
