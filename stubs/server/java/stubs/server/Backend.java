// Stand-in for the app's backend HTTP API (tests and the start only): routing, envelope, users, tokens and the in-memory state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public final class Backend {
    /** A failed call: answered as {code, msg} with no data. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer whose envelope fields other than data are set by the handler (the captcha). */
    static final class Envelope {
        final JsonObject json;

        Envelope(JsonObject json) {
            this.json = json;
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    public static final int RELOGIN = 9001, NOT_MEMBER = 9002, WALLET_SHORT = 4006;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** token → userId */
    final Map<String, String> tokens = new HashMap<>();
    /** captcha uuid → code */
    public final Map<String, String> captchas = new HashMap<>();
    /** e-mail → reset code */
    final Map<String, String> mailCodes = new HashMap<>();
    /** What the stand-in "sent" by e-mail: {to, subject, body}. */
    public final List<JsonObject> outbox = new CopyOnWriteArrayList<>();
    /** The i18n labels, the app parameters, the app version and the web pages from the seed; tests may change them. */
    public JsonObject i18n, params, version, pages;
    private final JsonObject seed;
    private int nextId = 1000;
    private HttpServer server;
    private ExecutorService pool;
    String base;

    public Backend(JsonObject seed) {
        this.seed = seed;
        AccountApi.routes(this);
        AskApi.routes(this);
        ShopApi.routes(this);
        CodeApi.routes(this);
        ChatApi.routes(this);
        LibraryApi.routes(this);
        NewsApi.routes(this);
        MineApi.routes(this);
    }

    void on(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        load();
        server.start();
    }

    /** The seed, with {base} as this server's address and {today} as the start time. */
    private synchronized void load() {
        JsonObject s = JsonParser.parseString(gson.toJson(seed).replace("{base}", base).replace("{today}", now())).getAsJsonObject();
        i18n = s.getAsJsonObject("i18n");
        params = s.getAsJsonObject("params");
        version = s.getAsJsonObject("version");
        pages = s.getAsJsonObject("pages");
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = rows(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/") || path.startsWith("img/") || path.startsWith("media/")) {
                serveFile(ex, path);
                return;
            }
            if (path.startsWith("pages/") || path.startsWith("share/")) {
                JsonObject page = pages.getAsJsonObject(path.substring(6));
                String query = ex.getRequestURI().getQuery();
                String html = page != null ? "<h1>" + str(page, "title") + "</h1><p>" + str(page, "body") + "</p>"
                        : "<h1>" + path.substring(6) + "</h1><p>" + (query == null ? "" : query.replace("<", "&lt;")) + "</p>";
                send(ex, page != null || path.startsWith("share/") ? 200 : 404, "text/html; charset=utf-8",
                        ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            JsonObject out = new JsonObject();
            if (route == null) {
                out.addProperty("code", 404);
                out.addProperty("msg", "no such endpoint: " + path);
            } else {
                Req req = new Req(this, ex);
                try {
                    synchronized (this) {
                        Object data = route.handle(req);
                        if (data instanceof Envelope) {
                            out = ((Envelope) data).json;
                        } else {
                            out.addProperty("code", 0);
                            out.addProperty("msg", "success");
                            out.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
                        }
                    }
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject out = new JsonObject();
            out.addProperty("code", 500);
            out.addProperty("msg", String.valueOf(e));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null && path.startsWith("img/")) bytes = placeholder(name);
        if (bytes == null && path.startsWith("media/") && name.endsWith(".wav")) bytes = silence();
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A small solid-colour PNG whose colour follows the name, for seed pictures. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One second of silent 8 kHz mono WAV, for seed audio. */
    private static byte[] silence() {
        int n = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) 128);
        return b.array();
    }

    // ---- state helpers ----

    /**
     * The rows of a table. Seed tables: users, languages, globalLanguages, roles, homeCards, masters, masterNews,
     * wordClassify, enterpriseTypes, merchants, directories, articles, words, terms, products, icons, scorePackages,
     * memberPlans, sayings, posts. Written by the jobs: topics, aiMessages, wordAnswers, history, comments,
     * productCarts, purchases, orders, ledger, codeCarts, personalCodes, merchantCodes, merchantAuths, auth,
     * friends, groups, scans and marks (the flags of {@link #mark}).
     */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject row : rows(table)) if (eq(row, field, value)) return row;
        return null;
    }

    JsonObject need(String table, String field, Object value) {
        JsonObject row = find(table, field, value);
        if (row == null) throw new Fail(1004, "not found: " + field + "=" + value);
        return row;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) if (p.test(row)) out.add(row);
        return out;
    }

    synchronized boolean remove(String table, Predicate<JsonObject> p) {
        return rows(table).removeIf(p);
    }

    synchronized int id() {
        return nextId++;
    }

    /** Adds the row under a new id in the given field and returns it. */
    JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null) row.addProperty(idField, id());
        if (!row.has("createTime")) row.addProperty("createTime", now());
        rows(table).add(row);
        return row;
    }

    static boolean eq(JsonObject row, String field, Object value) {
        JsonElement v = row.get(field);
        return v != null && !v.isJsonNull() && value != null && (v.isJsonPrimitive() ? v.getAsString() : v.toString()).equals(String.valueOf(value));
    }

    static String str(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int num(JsonObject o, String field) {
        String s = str(o, field);
        try {
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return "true".equals(s) || "1".equals(s);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when the keyword is empty or any of the fields contains it, ignoring case. */
    static boolean matches(JsonObject row, String keyword, String... fields) {
        if (empty(keyword)) return true;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String v = str(row, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    /** One page of the rows as {total, rows, pageNum, pageSize, pages}; the page is read from pageNum or current. */
    JsonObject page(List<JsonObject> all, Req r) {
        int size = r.i("pageSize", 10);
        int num = Math.max(1, r.i("pageNum", r.i("current", 1)));
        if (size <= 0) size = 10;
        JsonArray rows = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) rows.add(all.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.add("rows", rows);
        out.addProperty("pageNum", num);
        out.addProperty("pageSize", size);
        out.addProperty("pages", (all.size() + size - 1) / size);
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** Gzip + Base64, the form in which the app carries merchant and ad details (GZipUtil.GZIPToString). */
    static String gzip(String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream z = new GZIPOutputStream(out)) {
                z.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores an uploaded file and returns the URL this server serves it under. */
    synchronized String store(String fileName, byte[] bytes) {
        String name = id() + "-" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(name, bytes);
        return base + "files/" + name;
    }

    public synchronized byte[] file(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    // ---- per-user flags: likes, favourites, follows, learned words ... ----

    /** Sets or clears the flag of a kind (e.g. "articleLike") that a user holds on a key; returns the new state. */
    synchronized boolean mark(String kind, String userId, Object key, boolean on) {
        remove("marks", m -> eq(m, "kind", kind) && eq(m, "userId", userId) && eq(m, "key", key));
        if (on) rows("marks").add(obj("kind", kind, "userId", userId, "key", String.valueOf(key), "time", now()));
        return on;
    }

    synchronized boolean toggle(String kind, String userId, Object key) {
        return mark(kind, userId, key, !marked(kind, userId, key));
    }

    public synchronized boolean marked(String kind, String userId, Object key) {
        if (userId == null) return false;
        for (JsonObject m : rows("marks")) if (eq(m, "kind", kind) && eq(m, "userId", userId) && eq(m, "key", key)) return true;
        return false;
    }

    synchronized int count(String kind, Object key) {
        return where("marks", m -> eq(m, "kind", kind) && eq(m, "key", key)).size();
    }

    /** The keys a user has flagged with a kind, newest first. */
    public synchronized List<String> marks(String kind, String userId) {
        List<String> keys = new ArrayList<>();
        for (JsonObject m : rows("marks")) if (eq(m, "kind", kind) && eq(m, "userId", userId)) keys.add(0, str(m, "key"));
        return keys;
    }

    /**
     * The plain translation of the stand-in: the seed words found in the text are replaced by their
     * form in the target language. Null when the languages agree or nothing was translated.
     */
    synchronized String translate(String text, String from, String to) {
        if (empty(text) || empty(to)) return null;
        boolean toChinese = to.startsWith("zh");
        if (!empty(from) && from.startsWith("zh") == toChinese) return null;
        String out = text;
        for (JsonObject w : rows("words")) {
            String zh = str(w, "wordName"), en = str(w, "wordTranslation");
            if (empty(zh) || empty(en)) continue;
            out = toChinese ? out.replaceAll("(?i)\\b" + java.util.regex.Pattern.quote(en) + "\\b", zh) : out.replace(zh, " " + en + " ");
        }
        out = out.replaceAll(" {2,}", " ").trim();
        return out.equals(text.trim()) ? null : out;
    }

    // ---- users ----

    /** The user of the appToken header, or null when the token is missing or unknown. */
    synchronized JsonObject userOf(String token) {
        String id = empty(token) ? null : tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    public synchronized JsonObject userByChatUid(int uid) {
        return uid <= 0 ? null : find("users", "chatUid", uid);
    }

    public synchronized JsonObject userByEmail(String email) {
        if (empty(email)) return null;
        for (JsonObject u : rows("users")) if (email.trim().equalsIgnoreCase(str(u, "userEmail"))) return u;
        return null;
    }

    synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "userId"));
        return token;
    }

    /** The user as the app's MUser, without what the server keeps to itself. */
    JsonObject publicUser(JsonObject u) {
        JsonObject m = u.deepCopy();
        for (String k : new String[]{"pwd", "wallet", "score", "topUps", "searches", "asks", "loginKey", "inviterId"}) m.remove(k);
        m.addProperty("userBalance", String.valueOf(num(u, "wallet")));
        long expire = Long.parseLong(str(u, "userExpireDate") == null ? "0" : str(u, "userExpireDate"));
        m.addProperty("userIsMember", expire > System.currentTimeMillis() ? 1 : 0);
        return m;
    }

    /** What the payment provider's confirmation does: marks the order paid and gives what it bought. */
    public synchronized void payOrder(String orderCode) {
        MineApi.pay(this, orderCode);
    }

    boolean isMember(JsonObject u) {
        return publicUser(u).get("userIsMember").getAsInt() == 1;
    }

    /** A friend-like view of a user, as FriendUser and the chat pushes carry it. */
    JsonObject person(JsonObject u) {
        return obj("uid", num(u, "chatUid"), "userId", str(u, "userId"), "userNick", str(u, "userNick"),
                "userPhoto", str(u, "userPhoto"), "userCountry", str(u, "userCountry"), "userCity", str(u, "userCity"),
                "userLanguage", str(u, "userLanguage"), "userOrganization", str(u, "userOrganization"));
    }

    /** The labels of core/appI18n for a languageCode header: exact, then same language, then the first. */
    public String language(String code) {
        if (!empty(code) && i18n.has(code)) return code;
        String prime = empty(code) ? "" : code.split("[-_]")[0];
        for (String k : i18n.keySet()) if (k.split("-")[0].equalsIgnoreCase(prime)) return k;
        return i18n.keySet().iterator().next();
    }

    static JsonObject readJson(InputStream in) {
        JsonElement e = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }
}
