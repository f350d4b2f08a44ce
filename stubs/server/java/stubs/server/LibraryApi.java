// Stand-in backend endpoints of the library and the word pages: books, directories, articles, comments, words.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.eq;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class LibraryApi {
    static void routes(Backend b) {
        b.on("directory/bookshelf", r -> list(b, r, b.where("directories", d -> num(d, "parentId") == 0
                && Backend.matches(d, r.s("keyword"), "directoryName", "author", "blurb"))));
        b.on("directory/list", r -> {
            String parent = r.s("directoryParentId"), k = r.s("searchKeyword");
            List<JsonObject> dirs = b.where("directories", d -> eq(d, "parentId", empty(parent) ? "0" : parent)
                    && Backend.matches(d, k, "directoryName", "title"));
            int tab = r.i("tabType", 3);
            if (tab == 1) dirs.sort(Comparator.comparingInt((JsonObject d) -> -reads(b, d)));
            if (tab == 2) dirs.removeIf(d -> !Backend.bool(d, "featured"));
            return obj(tab == 1 ? "popularDirs" : tab == 2 ? "collectionDirs" : "overAllDirs", list(b, r, dirs));
        });
        b.on("directory/list/simple", r -> {
            JsonObject page = b.page(b.where("directories", d -> eq(d, "parentId", r.s("directoryParentId"))), r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("rows")) {
                JsonObject d = e.getAsJsonObject();
                rows.add(obj("directoryId", str(d, "directoryId"), "articleCode", str(d, "articleCode"),
                        "title", title(d), "isFree", num(d, "isFree")));
            }
            page.add("rows", rows);
            return page;
        });
        b.on("directory/read", r -> list(b, r, byIds(b, b.marks("readBook", r.uid()))));
        b.on("directory/learn/list", r -> list(b, r, byIds(b, b.marks("read", r.uid()))));
        b.on("directory/save/list", r -> list(b, r, byIds(b, b.marks("articleFavorite", r.uid()))));
        b.on("directory/list/scan", r -> scan(b, r));
        b.on("ask/enterprise/ocr/v2", r -> scan(b, r));

        b.on("article/detail", r -> {
            JsonObject u = r.userOrNull();
            JsonObject d = chapter(b, r);
            if (u != null) {
                b.mark("read", str(u, "userId"), str(d, "directoryId"), true);
                b.mark("readBook", str(u, "userId"), str(d, "parentId"), true);
            }
            return article(b, d, u);
        });
        b.on("article/like", r -> {
            JsonObject d = chapter(b, r);
            b.mark("articleLike", r.uid(), str(d, "directoryId"), Backend.bool(r.body, "like"));
            return article(b, d, r.user());
        });
        b.on("article/favorite", r -> {
            JsonObject d = chapter(b, r);
            b.mark("articleFavorite", r.member().get("userId").getAsString(), str(d, "directoryId"), Backend.bool(r.body, "favorite"));
            return article(b, d, r.user());
        });
        b.on("article/comment/publish", r -> {
            JsonObject u = r.member();
            JsonObject d = chapter(b, r);
            if (empty(r.s("commentContent"))) throw new Backend.Fail(1002, "Please write a comment");
            b.insert("comments", "commentId", obj("directoryId", str(d, "directoryId"), "articleCode", str(d, "articleCode"),
                    "userId", str(u, "userId"), "commentContent", r.s("commentContent"), "commentLevel", 1));
            return article(b, d, u);
        });
        b.on("article/comment/reply", r -> {
            JsonObject u = r.member();
            JsonObject parent = b.need("comments", "commentId", r.s("commentId"));
            if (empty(r.s("commentContent"))) throw new Backend.Fail(1002, "Please write a comment");
            b.insert("comments", "commentId", obj("directoryId", str(parent, "directoryId"), "articleCode", str(parent, "articleCode"),
                    "userId", str(u, "userId"), "commentContent", r.s("commentContent"), "commentLevel", 2,
                    "replyCommentId", str(parent, "commentId")));
            return new JsonObject();
        });
        b.on("article/comment/del", r -> {
            JsonObject u = r.member();
            JsonObject c = b.need("comments", "commentId", r.s("commentId"));
            if (!eq(c, "userId", str(u, "userId"))) throw new Backend.Fail(1007, "You can only delete your own comments");
            String id = str(c, "commentId");
            b.remove("comments", x -> x == c || eq(x, "replyCommentId", id));
            return new JsonObject();
        });
        b.on("article/comment/like", r -> {
            JsonObject c = b.need("comments", "commentId", r.s("commentId"));
            b.mark("commentLike", str(r.member(), "userId"), str(c, "commentId"), Backend.bool(r.body, "like"));
            return new JsonObject();
        });
        b.on("article/comment/list", r -> {
            String code = r.s("articleCode"), dir = r.s("directoryId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.where("comments", c -> num(c, "commentLevel") == 1
                    && (empty(code) || eq(c, "articleCode", code)) && (empty(dir) || eq(c, "directoryId", dir))))
                rows.add(0, comment(b, c, r.userOrNull()));
            return b.page(rows, r);
        });
        b.on("article/comment/detail", r -> comment(b, b.need("comments", "commentId", r.s("commentId")), r.userOrNull()));
        b.on("article/downloadImage", r -> {
            JsonObject u = r.member();
            String email = r.s("email");
            if (empty(email) || !email.contains("@")) throw new Backend.Fail(1002, "Please enter a valid e-mail");
            int price = r.i("imagePrice", 0);
            if (Backend.bool(r.body, "purchasable") && price > 0 && !b.marked("bought", str(u, "userId"), r.s("imageCode"))) {
                if (num(u, "score") < price) throw new Backend.Fail(9003, "Not enough credits for this image");
                u.addProperty("score", num(u, "score") - price);
                MineApi.ledger(b, u, MineApi.CREDITS, -price, "Image " + r.s("imageName"));
                b.mark("bought", str(u, "userId"), r.s("imageCode"), true);
            }
            String image = r.s("imageThumb");
            b.outbox.add(obj("to", email.trim(), "subject", "Image " + r.s("imageName"), "body", image, "imageCode", r.s("imageCode")));
            return new Backend.Envelope(obj("code", 0, "msg", "The image was sent to " + email.trim()));
        });

        b.on("word/detail", r -> detail(b, need(b, r.s("wordCode")), r.userOrNull()));
        b.on("word/formation", r -> {
            JsonArray out = new JsonArray();
            JsonObject w = need(b, empty(r.s("wordMethod")) ? r.s("wordCode") : r.s("wordMethod"));
            if (w.has("formations")) for (JsonElement f : w.getAsJsonArray("formations")) out.add(f);
            return out;
        });
        b.on("word/termDetail", r -> {
            JsonObject term = b.find("terms", "termCode", r.s("termCode"));
            if (term != null) return term;
            for (JsonObject w : b.rows("words"))
                if (w.has("formations")) for (JsonElement f : w.getAsJsonArray("formations"))
                    if (eq(f.getAsJsonObject(), "termCode", r.s("termCode")) || eq(f.getAsJsonObject(), "termTitle", r.s("termCode")))
                        return f;
            JsonObject w = word(b, r.s("termCode"));
            if (w == null) throw new Backend.Fail(1004, "No such term");
            return obj("termCode", str(w, "wordCode"), "termTitle", str(w, "wordName"), "termContent", str(w, "wordTranslation"));
        });
        b.on("word/userLearn", r -> {
            JsonObject w = need(b, r.s("wordCode"));
            b.mark("wordLearn", str(r.member(), "userId"), str(w, "wordCode"), true);
            return wordState(b, w, r.user());
        });
        b.on("word/userCollect", r -> {
            JsonObject w = need(b, r.s("wordCode"));
            b.mark("wordCollect", str(r.member(), "userId"), str(w, "wordCode"), !"CANCEL".equalsIgnoreCase(r.s("collect")));
            return wordState(b, w, r.user());
        });
        b.on("word/getShareWordUrl", r -> wordState(b, need(b, r.s("wordCode")), r.userOrNull()));
    }

    private static JsonObject list(Backend b, Req r, List<JsonObject> dirs) {
        JsonObject page = b.page(dirs, r);
        JsonArray rows = new JsonArray();
        for (JsonElement d : page.getAsJsonArray("rows")) rows.add(info(b, d.getAsJsonObject(), r.userOrNull()));
        page.add("rows", rows);
        return page;
    }

    private static List<JsonObject> byIds(Backend b, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject d = b.find("directories", "directoryId", id);
            if (d != null) out.add(d);
        }
        return out;
    }

    private static int reads(Backend b, JsonObject d) {
        return num(d, "readCount") + b.count("read", str(d, "directoryId"));
    }

    private static String title(JsonObject d) {
        return empty(str(d, "title")) ? str(d, "directoryName") : str(d, "title");
    }

    /** A directory as DirectoryLearnInfo, with the caller's flags and the counts. */
    static JsonObject info(Backend b, JsonObject d, JsonObject u) {
        JsonObject o = d.getAsJsonObject().deepCopy();
        String id = str(d, "directoryId"), uid = u == null ? null : str(u, "userId");
        o.addProperty("title", title(d));
        o.addProperty("readCount", String.valueOf(reads(b, d)));
        o.addProperty("likeCount", String.valueOf(b.count("articleLike", id)));
        o.addProperty("like", b.marked("articleLike", uid, id));
        o.addProperty("favorite", b.marked("articleFavorite", uid, id));
        o.addProperty("hasRead", b.marked("read", uid, id));
        o.addProperty("readPercent", b.marked("read", uid, id) ? "100" : "0");
        o.addProperty("bought", b.marked("bought", uid, id) || b.marked("bought", uid, str(d, "parentId")));
        if (!o.has("languageCode")) o.addProperty("languageCode", "zh-CN");
        if (!o.has("directoryLogoUrl")) o.addProperty("directoryLogoUrl", str(d, "logoUrl"));
        return o;
    }

    private static JsonObject chapter(Backend b, Req r) {
        JsonObject d = empty(r.s("directoryId")) || "null".equals(r.s("directoryId")) ? null : b.find("directories", "directoryId", r.s("directoryId"));
        if (d == null && !empty(r.s("articleCode"))) d = b.find("directories", "articleCode", r.s("articleCode"));
        if (d == null) throw new Backend.Fail(1004, "No such article");
        return d;
    }

    /** DirectoryArticleData: the chapter (zh-CN and zh-TW rows), the article in each language and the seed words it holds. */
    static JsonObject article(Backend b, JsonObject d, JsonObject u) {
        JsonObject a = b.need("articles", "articleCode", str(d, "articleCode"));
        JsonArray dirs = new JsonArray(), articles = new JsonArray(), words = new JsonArray();
        for (String lang : new String[]{"zh-CN", "zh-TW"}) {
            JsonObject info = info(b, d, u);
            info.addProperty("languageCode", lang);
            dirs.add(info);
        }
        List<JsonObject> found = new ArrayList<>();
        for (String lang : new String[]{"zh-CN", "en-US"}) {
            JsonObject text = a.getAsJsonObject(lang);
            if (text == null) continue;
            JsonObject o = text.getAsJsonObject().deepCopy();
            o.addProperty("languageCode", lang);
            o.addProperty("articleCode", str(a, "articleCode"));
            o.addProperty("articleAudio", str(a, "articleAudio"));
            o.addProperty("articleAudioWoman", str(a, "articleAudio"));
            o.addProperty("favorite", u != null && b.marked("articleFavorite", str(u, "userId"), str(d, "directoryId")));
            if (a.has("images")) o.add("images", a.get("images"));
            if (lang.startsWith("zh")) o.add("assembleList", assemble(b, str(text, "articleText"), found));
            articles.add(o);
        }
        for (JsonObject w : found) words.add(wordInfo(w));
        return obj("directoryList", dirs, "articleList", articles, "wordList", words, "characterList", new JsonArray());
    }

    /** One ArticleAssemble per line: seed words become type "2" (word) cells, other characters plain cells. */
    private static JsonArray assemble(Backend b, String text, List<JsonObject> found) {
        JsonArray lines = new JsonArray();
        for (String line : (text == null ? "" : text).split("\n")) {
            JsonArray cells = new JsonArray();
            for (int i = 0; i < line.length(); ) {
                JsonObject hit = null;
                for (JsonObject w : b.rows("words")) {
                    String name = str(w, "wordName");
                    if (!empty(name) && line.startsWith(name, i) && (hit == null || name.length() > str(hit, "wordName").length())) hit = w;
                }
                String name = hit == null ? line.substring(i, i + 1) : str(hit, "wordName");
                cells.add(obj("name", name, "type", hit == null ? "0" : "2", "pinyin", hit == null ? "" : str(hit, "wordPinyin")));
                if (hit != null && !found.contains(hit)) found.add(hit);
                i += name.length();
            }
            lines.add(obj("splitList", cells));
        }
        return lines;
    }

    private static JsonObject comment(Backend b, JsonObject c, JsonObject viewer) {
        JsonObject o = c.deepCopy();
        String id = str(c, "commentId"), me = viewer == null ? null : str(viewer, "userId");
        JsonObject author = b.find("users", "userId", str(c, "userId"));
        o.addProperty("userNick", author == null ? "" : str(author, "userNick"));
        o.addProperty("userPhoto", author == null ? "" : str(author, "userPhoto"));
        o.addProperty("mine", eq(c, "userId", me));
        o.addProperty("like", b.marked("commentLike", me, id));
        o.addProperty("commentLike", String.valueOf(b.count("commentLike", id)));
        JsonArray replies = new JsonArray();
        for (JsonObject x : b.where("comments", x -> eq(x, "replyCommentId", id))) replies.add(comment(b, x, viewer));
        o.add("replies", replies);
        o.addProperty("replyCount", String.valueOf(replies.size()));
        return o;
    }

    /** The seed words and chapter titles in the text of a scanned page (AskApi.pageText); each scan is logged in "scans". */
    private static JsonObject scan(Backend b, Req r) {
        String text = AskApi.pageText(r.needFile());
        JsonArray chars = new JsonArray();
        for (JsonObject w : b.rows("words")) if (text.contains(str(w, "wordName"))) chars.add(str(w, "wordName"));
        List<JsonObject> dirs = b.where("directories", d -> num(d, "parentId") != 0 && text.contains(title(d)));
        JsonObject u = r.userOrNull();
        b.insert("scans", "scanId", obj("userId", u == null ? null : str(u, "userId"), "found", chars.size() + dirs.size()));
        // A page without recognised text answers no charList, which the app reads as a miss.
        return obj("charList", chars.size() == 0 ? null : chars, "overAllDirs", list(b, r, dirs));
    }

    // ---- words ----

    /** The seed word with this code or name. */
    static JsonObject word(Backend b, String key) {
        if (empty(key)) return null;
        for (JsonObject w : b.rows("words"))
            if (eq(w, "wordCode", key) || eq(w, "wordName", key.trim()) || key.trim().equalsIgnoreCase(str(w, "wordTranslation"))) return w;
        return null;
    }

    private static JsonObject need(Backend b, String key) {
        JsonObject w = word(b, key);
        if (w == null) throw new Backend.Fail(1004, "No such word");
        return w;
    }

    static JsonObject wordInfo(JsonObject w) {
        JsonObject first = w.getAsJsonArray("definition").get(0).getAsJsonObject();
        JsonArray sentences = first.getAsJsonArray("sentenceList");
        return obj("sentence", sentences == null || sentences.size() == 0 ? null : str(sentences.get(0).getAsJsonObject(), "sentenceContent"),
                "wordName", str(w, "wordName"), "wordCode", str(w, "wordCode"), "wordPinyin", str(w, "wordPinyin"),
                "wordTranslation", str(w, "wordTranslation"), "definitionInterpret", str(first, "definitionInterpret"));
    }

    /** WordDetailModel: the definitions under one lexicon, related words and the caller's flags. */
    private static JsonObject detail(Backend b, JsonObject w, JsonObject u) {
        JsonArray defs = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("definition")) {
            JsonObject d = e.getAsJsonObject();
            JsonArray sentences = new JsonArray();
            if (d.has("sentenceList")) for (JsonElement s : d.getAsJsonArray("sentenceList")) sentences.add(s);
            defs.add(obj("wordCode", str(w, "wordCode"), "definitionInterpret", str(d, "definitionInterpret"),
                    "wordTranslation", str(d, "definitionTranslation"), "wordNature", str(d, "wordNature"), "sentenceList", sentences,
                    "wordStructure", str(d, "wordStructure"), "characterNature", str(d, "characterNature"),
                    "methodName", str(d, "methodName"), "wordMethod", empty(str(d, "methodName")) ? null : str(w, "wordCode")));
        }
        JsonObject out = obj("wordName", str(w, "wordName"), "wordCode", str(w, "wordCode"), "wordPinyin", str(w, "wordPinyin"),
                "wordScene", str(w, "wordScene"), "wordCategory", num(w, "wordCategory"),
                "definitionList", Backend.array(java.util.Collections.singletonList(obj("lexiconName", "Dictionary", "definitionDetailList", defs))),
                "synonymList", related(b, w, "synonyms"), "antonymList", related(b, w, "antonyms"),
                "wordList", related(b, w, "synonyms"), "pinyinWordList", pinyin(w), "writeList", new JsonArray());
        JsonArray articles = new JsonArray();
        for (JsonObject a : b.rows("articles")) {
            JsonObject zh = a.getAsJsonObject("zh-CN");
            if (zh != null && String.valueOf(str(zh, "articleText")).contains(str(w, "wordName")))
                articles.add(obj("articleCode", str(a, "articleCode"), "articleTitle", str(zh, "articleTitle"), "articleText", str(zh, "articleText")));
        }
        out.add("articleList", articles);
        String uid = u == null ? null : str(u, "userId");
        out.addProperty("isCollect", b.marked("wordCollect", uid, str(w, "wordCode")));
        out.addProperty("isLearn", b.marked("wordLearn", uid, str(w, "wordCode")));
        return out;
    }

    /** One {wordName, pinyinName} per character of the word, the pinyin split at its spaces. */
    private static JsonArray pinyin(JsonObject w) {
        String name = str(w, "wordName");
        String[] sounds = String.valueOf(str(w, "wordPinyin")).split(" ");
        JsonArray out = new JsonArray();
        for (int i = 0; i < name.length(); i++)
            out.add(obj("wordName", name.substring(i, i + 1), "pinyinName", i < sounds.length ? sounds[i] : ""));
        return out;
    }

    private static JsonArray related(Backend b, JsonObject w, String field) {
        JsonArray out = new JsonArray();
        if (w.has(field)) for (JsonElement e : w.getAsJsonArray(field)) {
            JsonObject x = word(b, e.getAsString());
            if (x != null) out.add(obj("wordCode", str(x, "wordCode"), "categoryWordCode", str(x, "wordCode"), "wordName", str(x, "wordName"),
                    "wordPinyin", str(x, "wordPinyin"), "wordTranslation", str(x, "wordTranslation"), "name", str(x, "wordName")));
        }
        return out;
    }

    /** DirectoryDetailModel for a word: its share URL and the caller's learned count. */
    private static JsonObject wordState(Backend b, JsonObject w, JsonObject u) {
        String share = str(b.params, "wordShare") + "?wordCode=" + str(w, "wordCode");
        return obj("title", str(w, "wordName"), "url", share, "shareUrl", share,
                "surplusNum", u == null ? 0 : b.marks("wordLearn", str(u, "userId")).size(),
                "isVip", u != null && b.isMember(u) ? "1" : "0");
    }
}
