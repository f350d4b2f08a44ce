// Stand-in for the chat TCP server (tests and the start only): 4-byte big-endian length + UTF-8 JSON frames of ui/chat/normal.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

public final class ChatServer {
    static final int REQUEST = 0, RESPONSE = 1;
    static final int LOGIN = 1001, HEARTBEAT = 1002, CHAT = 2001, CREATE_GROUP = 2050, REMOVE_MEMBERS = 2051,
            ADD_MEMBERS = 2052, DISSOLVE_GROUP = 2053, REQUEST_FRIEND = 4002, ACCEPT_FRIEND = 4003, DELETE_FRIEND = 4005;
    /** The client's LengthFieldBasedFrameDecoder rejects larger frames, length field included. */
    static final int MAX_FRAME = 10240;

    private final Backend b;
    private final Map<Integer, Conn> online = new HashMap<>();
    /** Frames for users who were offline, sent when they log in. */
    private final Map<Integer, List<JsonObject>> pending = new HashMap<>();
    /** Every token handed out → its chat uid; an app may hold more than one connection of the same login. */
    private final Map<String, Integer> tokens = new HashMap<>();
    private ServerSocket socket;
    private long nextMessageId = 1;

    public ChatServer(Backend b) {
        this.b = b;
    }

    public void start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Conn c = new Conn(socket.accept());
                    Thread r = new Thread(c::run, "stub-chat-conn");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-chat");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        synchronized (b) {
            for (Conn c : new ArrayList<>(online.values())) c.close();
            online.clear();
        }
    }

    /** The chat uids logged in now. */
    public java.util.Set<Integer> online() {
        synchronized (b) {
            return new java.util.HashSet<>(online.keySet());
        }
    }

    final class Conn {
        final Socket s;
        final DataOutputStream out;
        int uid;
        String token;

        Conn(Socket s) throws IOException {
            this.s = s;
            out = new DataOutputStream(s.getOutputStream());
        }

        void run() {
            try (DataInputStream in = new DataInputStream(s.getInputStream())) {
                while (true) {
                    int len = in.readInt();
                    if (len < 0 || len > 1 << 20) break;
                    byte[] frame = new byte[len];
                    in.readFully(frame);
                    JsonElement e = JsonParser.parseString(new String(frame, StandardCharsets.UTF_8));
                    if (!e.isJsonObject()) continue;
                    synchronized (b) {
                        handle(this, e.getAsJsonObject());
                    }
                }
            } catch (Exception ignored) {
            } finally {
                synchronized (b) {
                    if (online.get(uid) == this) online.remove(uid);
                }
                close();
            }
        }

        synchronized void send(int msgType, int command, JsonObject data) {
            byte[] bytes = b.gson.toJson(obj("msgType", msgType, "command", command, "data", data)).getBytes(StandardCharsets.UTF_8);
            if (bytes.length + 4 > MAX_FRAME) return;
            try {
                out.writeInt(bytes.length);
                out.write(bytes);
                out.flush();
            } catch (IOException ignored) {
            }
        }

        void close() {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(Conn c, JsonObject frame) {
        int command = num(frame, "command");
        JsonObject d = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        if (command == LOGIN) {
            login(c, d);
            return;
        }
        if (command == HEARTBEAT) return;
        JsonObject me = b.userByChatUid(c.uid);
        if (me == null || (!empty(str(d, "token")) && !Integer.valueOf(c.uid).equals(tokens.get(str(d, "token"))))) {
            c.send(RESPONSE, command, obj("code", Backend.RELOGIN, "msg", "Please log in again", "uuid", str(d, "uuid")));
            return;
        }
        try {
            switch (command) {
                case CHAT: chat(c, me, d); break;
                case CREATE_GROUP: createGroup(c, me, d); break;
                case ADD_MEMBERS: case REMOVE_MEMBERS: changeMembers(c, me, d, command); break;
                case DISSOLVE_GROUP: dissolve(c, me, d); break;
                case REQUEST_FRIEND: requestFriend(c, me, d); break;
                case ACCEPT_FRIEND: acceptFriend(c, me, d); break;
                case DELETE_FRIEND: deleteFriend(c, me, d); break;
                default: c.send(RESPONSE, command, obj("code", 1, "msg", "Unknown command"));
            }
        } catch (Backend.Fail f) {
            c.send(RESPONSE, command, obj("code", f.code, "msg", f.getMessage(), "uuid", str(d, "uuid"), "sessionType", d.get("sessionType")));
        }
    }

    private void login(Conn c, JsonObject d) {
        int uid = num(d, "uid");
        if (uid > 0 && b.userByChatUid(uid) == null) {
            c.send(RESPONSE, LOGIN, obj("code", 1, "msg", "Unknown user"));
            return;
        }
        if (online.get(c.uid) == c) online.remove(c.uid);
        c.uid = uid;
        c.token = "t-" + uid + "-" + UUID.randomUUID().toString().substring(0, 8);
        tokens.put(c.token, uid);
        if (uid > 0) online.put(uid, c);
        c.send(RESPONSE, LOGIN, obj("code", 0, "token", c.token, "uid", uid));
        List<JsonObject> queued = pending.remove(uid);
        if (queued != null) for (JsonObject f : queued) c.send(num(f, "msgType"), num(f, "command"), f.getAsJsonObject("data"));
    }

    /** Sends a push to a user now, or when they next log in. */
    private void push(int uid, int command, JsonObject data) {
        Conn c = online.get(uid);
        if (c != null) c.send(REQUEST, command, data);
        else if (uid > 0) pending.computeIfAbsent(uid, k -> new ArrayList<>()).add(obj("msgType", REQUEST, "command", command, "data", data));
    }

    private JsonObject from(JsonObject me) {
        return obj("from", num(me, "chatUid"), "fromNick", str(me, "userNick"), "fromPhoto", str(me, "userPhoto"));
    }

    private void chat(Conn c, JsonObject me, JsonObject d) {
        int session = num(d, "sessionType"), to = num(d, "to");
        long id = nextMessageId++;
        JsonObject msg = from(me);
        for (String k : new String[]{"uuid", "chatMessageType", "chatMessage", "sourceLang", "targetLang"})
            if (d.has(k)) msg.add(k, d.get(k));
        msg.addProperty("sessionType", session);
        msg.addProperty("to", to);
        msg.addProperty("messageId", id);
        msg.addProperty("createTime", Backend.now());
        JsonObject ack = obj("code", 0, "sessionType", session, "uuid", str(d, "uuid"), "messageId", id, "to", to);
        if (session == 1) {
            JsonObject g = group(to);
            if (!members(g).contains(num(me, "chatUid"))) throw new Backend.Fail(1, "You are not in this group");
            msg.addProperty("groupId", to);
            msg.addProperty("groupName", str(g, "groupName"));
            msg.addProperty("groupPhoto", str(g, "groupPhoto"));
            ack.addProperty("groupId", to);
            c.send(RESPONSE, CHAT, ack);
            for (int m : members(g)) if (m != num(me, "chatUid")) push(m, CHAT, translated(msg, b.userByChatUid(m)));
        } else {
            JsonObject peer = b.userByChatUid(to);
            if (peer == null) throw new Backend.Fail(1004, "No such user");
            JsonObject out = translated(msg, peer);
            JsonObject text = out.getAsJsonObject("targetLangMessage");
            if (text != null) ack.addProperty("translateText", str(text, "text"));
            c.send(RESPONSE, CHAT, ack);
            push(to, CHAT, out);
        }
    }

    /** The message as a reader in another language receives it, with the text translated from the seed's words. */
    private JsonObject translated(JsonObject msg, JsonObject reader) {
        JsonObject out = msg.deepCopy();
        JsonObject content = msg.getAsJsonObject("chatMessage");
        String target = empty(str(msg, "targetLang")) ? str(reader, "userLanguage") : str(msg, "targetLang");
        if (num(msg, "chatMessageType") != 0 || content == null || empty(str(content, "text"))) return out;
        String text = b.translate(str(content, "text"), str(msg, "sourceLang"), target);
        if (text != null) out.add("targetLangMessage", obj("text", text));
        return out;
    }

    JsonObject group(int groupId) {
        JsonObject g = b.find("groups", "groupId", groupId);
        if (g == null) throw new Backend.Fail(1004, "No such group");
        return g;
    }

    static List<Integer> members(JsonObject g) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("groupUserIds")) ids.add(e.getAsInt());
        return ids;
    }

    private JsonObject groupInfo(JsonObject g) {
        return obj("groupId", num(g, "groupId"), "groupName", str(g, "groupName"), "groupPhoto", str(g, "groupPhoto"),
                "groupManagerId", num(g, "groupManagerId"), "groupUserIds", g.get("groupUserIds"));
    }

    private void createGroup(Conn c, JsonObject me, JsonObject d) {
        if (empty(str(d, "groupName"))) throw new Backend.Fail(1002, "Please enter a group name");
        JsonArray ids = new JsonArray();
        ids.add(num(me, "chatUid"));
        if (d.has("groupUserIds")) for (JsonElement e : d.getAsJsonArray("groupUserIds"))
            if (b.userByChatUid(e.getAsInt()) != null && !ids.contains(e)) ids.add(e.getAsInt());
        JsonObject g = b.insert("groups", "groupId", obj("groupName", str(d, "groupName"), "groupPhoto", str(d, "groupPhoto"),
                "groupManagerId", num(me, "chatUid"), "groupUserIds", ids, "groupStatus", 0));
        JsonObject info = groupInfo(g);
        JsonObject data = info.deepCopy();
        data.addProperty("code", 0);
        data.add("group", info);
        c.send(RESPONSE, CREATE_GROUP, data);
        for (int m : members(g)) if (m != num(me, "chatUid")) push(m, CREATE_GROUP, data);
    }

    private void changeMembers(Conn c, JsonObject me, JsonObject d, int command) {
        JsonObject g = group(num(d, "groupId"));
        int self = num(me, "chatUid");
        if (command == REMOVE_MEMBERS ? num(g, "groupManagerId") != self : !members(g).contains(self))
            throw new Backend.Fail(1, "Not allowed");
        List<Integer> before = members(g);
        JsonArray now = new JsonArray();
        List<Integer> changed = new ArrayList<>();
        if (d.has("groupUserIds")) for (JsonElement e : d.getAsJsonArray("groupUserIds")) changed.add(e.getAsInt());
        for (int m : before) if (command == ADD_MEMBERS || !changed.contains(m) || m == self) now.add(m);
        if (command == ADD_MEMBERS) for (int m : changed) if (!before.contains(m) && b.userByChatUid(m) != null) now.add(m);
        g.add("groupUserIds", now);
        if (!empty(str(d, "groupPhoto"))) g.addProperty("groupPhoto", str(d, "groupPhoto"));
        JsonObject data = groupInfo(g);
        data.addProperty("code", 0);
        data.add("group", groupInfo(g));
        c.send(RESPONSE, command, data);
        List<Integer> told = new ArrayList<>(before);
        for (int m : members(g)) if (!told.contains(m)) told.add(m);
        for (int m : told) if (m != self) push(m, command, data);
    }

    private void dissolve(Conn c, JsonObject me, JsonObject d) {
        JsonObject g = group(num(d, "groupId"));
        if (num(g, "groupManagerId") != num(me, "chatUid")) throw new Backend.Fail(1, "Only the manager can dissolve the group");
        b.remove("groups", x -> x == g);
        JsonObject data = obj("code", 0, "groupId", num(g, "groupId"));
        c.send(RESPONSE, DISSOLVE_GROUP, data);
        for (int m : members(g)) if (m != num(me, "chatUid")) push(m, DISSOLVE_GROUP, data);
    }

    private void requestFriend(Conn c, JsonObject me, JsonObject d) {
        int self = num(me, "chatUid"), target = num(d, "uid");
        JsonObject other = b.userByChatUid(target);
        if (other == null || target == self) throw new Backend.Fail(1004, "No such user");
        JsonObject f = ChatApi.friendship(b, self, target);
        if (f != null && num(f, "requestStatus") == 1) throw new Backend.Fail(1, "You are already friends");
        b.remove("friends", x -> x == f);
        JsonObject req = b.insert("friends", "id", obj("uid", self, "friendUid", target, "requestStatus", 0,
                "requestTime", Backend.now(), "requestRemark", str(d, "remark")));
        c.send(RESPONSE, REQUEST_FRIEND, obj("code", 0, "uid", target));
        JsonObject data = from(me);
        data.addProperty("to", target);
        data.addProperty("toNick", str(other, "userNick"));
        data.addProperty("toPhoto", str(other, "userPhoto"));
        data.addProperty("requestStatus", 0);
        data.addProperty("requestTime", str(req, "requestTime"));
        data.addProperty("remark", str(d, "remark"));
        data.addProperty("requestRemark", str(d, "remark"));
        push(target, REQUEST_FRIEND, data);
    }

    private void acceptFriend(Conn c, JsonObject me, JsonObject d) {
        int self = num(me, "chatUid"), requester = num(d, "uid");
        JsonObject f = ChatApi.friendship(b, requester, self);
        JsonObject other = b.userByChatUid(requester);
        if (f == null || other == null || num(f, "uid") != requester) throw new Backend.Fail(1004, "No such friend request");
        f.addProperty("requestStatus", 1);
        f.addProperty("respRemark", str(d, "remark"));
        JsonObject ack = from(other);
        ack.addProperty("code", 0);
        ack.addProperty("uid", requester);
        ack.addProperty("to", self);
        ack.addProperty("toNick", str(me, "userNick"));
        ack.addProperty("toPhoto", str(me, "userPhoto"));
        ack.addProperty("requestStatus", 1);
        c.send(RESPONSE, ACCEPT_FRIEND, ack);
        JsonObject data = from(me);
        data.addProperty("to", requester);
        data.addProperty("toNick", str(other, "userNick"));
        data.addProperty("toPhoto", str(other, "userPhoto"));
        data.addProperty("requestStatus", 1);
        push(requester, ACCEPT_FRIEND, data);
    }

    private void deleteFriend(Conn c, JsonObject me, JsonObject d) {
        int self = num(me, "chatUid"), other = num(d, "uid");
        JsonObject f = ChatApi.friendship(b, self, other);
        if (f == null) throw new Backend.Fail(1004, "Not a friend");
        b.remove("friends", x -> x == f);
        c.send(RESPONSE, DELETE_FRIEND, obj("code", 0, "uid", other));
        JsonObject data = from(me);
        data.addProperty("uid", self);
        data.addProperty("to", other);
        push(other, DELETE_FRIEND, data);
    }
}
