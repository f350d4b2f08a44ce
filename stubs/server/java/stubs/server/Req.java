// One request to the stand-in backend: query, JSON body or multipart file, headers and the caller's user.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Req {
    final Backend b;
    final Map<String, String> query;
    final JsonObject body;
    final String languageCode, token;
    /** The "file" part of a multipart upload. */
    String fileName;
    byte[] file;

    Req(Backend b, HttpExchange ex) throws IOException {
        this.b = b;
        query = Backend.query(ex.getRequestURI().getRawQuery());
        languageCode = ex.getRequestHeaders().getFirst("languageCode");
        token = ex.getRequestHeaders().getFirst("appToken");
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = new JsonObject();
        if (type != null && type.startsWith("multipart/")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) json = e.getAsJsonObject();
        }
        body = json;
    }

    /** A body field, else a query parameter. */
    String s(String key) {
        String v = Backend.str(body, key);
        return v != null ? v : query.get(key);
    }

    int i(String key, int def) {
        String v = s(key);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The caller, guest or registered; an unknown token must log in again. */
    JsonObject user() {
        JsonObject u = b.userOf(token);
        if (u == null) throw new Backend.Fail(Backend.RELOGIN, "Please log in again");
        return u;
    }

    /** The caller when the token belongs to a registered account; guests must log in. */
    JsonObject member() {
        JsonObject u = user();
        if (Backend.num(u, "userClassify") <= 0) throw new Backend.Fail(Backend.RELOGIN, "Please log in first");
        return u;
    }

    JsonObject userOrNull() {
        return b.userOf(token);
    }

    String uid() {
        return Backend.str(user(), "userId");
    }

    private void multipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            if (!headers.contains("name=\"file\"")) continue;
            int fn = headers.indexOf("filename=\"");
            fileName = fn < 0 ? "file" : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            file = content.getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    byte[] needFile() {
        if (file == null) throw new Backend.Fail(1003, "No file uploaded");
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
