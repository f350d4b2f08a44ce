// Stand-in backend endpoints of the Ask tab: home cards, AI chat topics, masters and their news, word and organization search.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.eq;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class AskApi {
    static void routes(Backend b) {
        b.on("ask/home/card/list", r -> Backend.array(b.rows("homeCards")));
        b.on("ai/enterprise/type/list", r -> b.rows("enterpriseTypes"));
        b.on("ask/word/classify/list", r -> {
            String parent = empty(r.s("classifyParentCode")) ? "0" : r.s("classifyParentCode");
            return b.where("wordClassify", c -> eq(c, "classifyParentCode", parent));
        });
        b.on("center/user/auth/check", r -> {
            JsonObject u = r.userOrNull();
            return u != null && (b.isMember(u) || num(u, "searches") < limit(b, "freeWordSearches"));
        });

        // ---- AI chat topics ----
        b.on("ai/common/topic/create", r -> {
            JsonObject u = r.user();
            int type = r.i("topicType", 0);
            String ext = r.s("extData");
            JsonObject master = type == 10 ? b.find("masters", "masterCode", ext) : null;
            JsonObject t = b.insert("topics", "topicId", obj("userId", str(u, "userId"), "topicType", type, "extData", ext,
                    "topicName", master != null ? str(master, "masterName") : "New chat", "topicStatus", 0, "subTitle", ""));
            return obj("topicId", num(t, "topicId"), "chatWelcome", master != null ? str(master, "masterPrologue") : str(b.params, "appSlogan"));
        });
        b.on("ai/common/topic/rename", r -> {
            JsonObject t = topic(b, r);
            if (empty(r.s("topicName"))) throw new Backend.Fail(1002, "Please enter a name");
            t.addProperty("topicName", r.s("topicName"));
            return obj("topicId", num(t, "topicId"));
        });
        b.on("ai/common/topic/del", r -> {
            JsonObject t = topic(b, r);
            b.remove("topics", x -> x == t);
            b.remove("aiMessages", m -> eq(m, "topicId", str(t, "topicId")));
            return obj("topicId", num(t, "topicId"));
        });
        b.on("ai/common/topic/detail", r -> {
            JsonObject t = topic(b, r);
            JsonObject page = b.page(b.where("aiMessages", m -> eq(m, "topicId", str(t, "topicId"))), r);
            page.addProperty("topicId", num(t, "topicId"));
            return page;
        });
        b.on("ai/common/message/history", r -> {
            String uid = r.uid(), ext = r.s("extData");
            List<JsonObject> topics = b.where("topics", t -> eq(t, "userId", uid)
                    && (r.s("topicType") == null || eq(t, "topicType", r.s("topicType"))) && (empty(ext) || eq(t, "extData", ext)));
            java.util.Collections.reverse(topics);
            return b.page(topics, r);
        });
        b.on("ai/common/ask", r -> ask(b, r, topic(b, r), r.s("question"), null));
        b.on("ai/common/ask/audio", r -> {
            String url = b.store(r.fileName, r.needFile());
            return ask(b, r, topic(b, r), "(voice, " + r.i("duration", 0) + " s)", url);
        });
        b.on("ai/common/answer/regenerate", r -> {
            JsonObject m = b.need("aiMessages", "messageId", r.s("messageId"));
            if (num(m, "messageSenderRole") != 2 || !eq(b.need("topics", "topicId", str(m, "topicId")), "userId", r.uid()))
                throw new Backend.Fail(1004, "No such answer");
            int variant = num(m, "variant") + 1;
            m.addProperty("variant", variant);
            m.addProperty("messageContent", answer(b, r, str(m, "question"), b.find("topics", "topicId", str(m, "topicId")), variant));
            return obj("topicId", num(m, "topicId"), "messageId", num(m, "messageId"), "answer", str(m, "messageContent"));
        });
        b.on("ai/common/message/evaluate", r -> {
            JsonObject m = b.need("aiMessages", "messageId", r.s("messageId"));
            m.addProperty("messageEvaluation", r.i("messageEvaluation", 0));
            return obj("messageId", num(m, "messageId"), "topicId", num(m, "topicId"));
        });

        // ---- masters ----
        b.on("ask/master/list", r -> masters(b, r, b.rows("masters")));
        b.on("ask/master/follow/list", r -> masters(b, r, b.where("masters", m -> b.marked("masterFollow", r.uid(), str(m, "masterCode"))
                && Backend.matches(m, r.s("keyword"), "masterName", "masterIntroduce"))));
        b.on("ask/master/detail", r -> master(b, b.need("masters", "masterCode", r.s("masterCode")), r.userOrNull()));
        b.on("ask/master/follow", r -> {
            JsonObject m = b.need("masters", "masterCode", r.s("masterCode"));
            b.toggle("masterFollow", str(r.member(), "userId"), str(m, "masterCode"));
            return new JsonObject();
        });
        b.on("ask/master/news/list", r -> {
            String code = r.s("masterCode");
            JsonObject page = b.page(b.where("masterNews", n -> empty(code) || eq(n, "masterCode", code)), r);
            page.add("rows", news(b, page.getAsJsonArray("rows"), r.userOrNull()));
            return page;
        });
        b.on("ask/master/news/detail", r -> {
            JsonObject n = b.need("masterNews", "newsCode", r.s("newsCode"));
            JsonArray one = new JsonArray();
            one.add(n);
            return news(b, one, r.userOrNull()).get(0);
        });
        b.on("ask/master/news/like", r -> react(b, r, "newsLike", "newsDislike"));
        b.on("ask/master/news/dislike", r -> react(b, r, "newsDislike", "newsLike"));
        b.on("ask/master/news/share", r -> {
            JsonObject n = b.need("masterNews", "newsCode", r.s("newsCode"));
            n.addProperty("newsShareTimes", num(n, "newsShareTimes") + 1);
            return obj("url", str(b.params, "masterArticleShare") + "?newsCode=" + str(n, "newsCode"));
        });
        NewsApi.commentRoutes(b, "ask/master/news/comment/", r -> "news:" + str(b.need("masterNews", "newsCode", r.s("newsCode")), "newsCode"));

        // ---- word search ----
        b.on("ask/word/search", r -> {
            JsonObject u = r.user();
            String k = r.s("keyword");
            if (empty(k)) throw new Backend.Fail(1002, "Please enter a word");
            if (!b.isMember(u) && num(u, "searches") >= limit(b, "freeWordSearches"))
                throw new Backend.Fail(Backend.NOT_MEMBER, "Your free searches are used up; become a member to continue");
            u.addProperty("searches", num(u, "searches") + 1);
            history(b, "word", str(u, "userId"), k);
            JsonObject a = b.insert("wordAnswers", "messageId", obj("userId", str(u, "userId"), "keyword", k.trim(),
                    "classifyCode", r.s("classifyCode"), "sourceLanguage", r.s("sourceLanguage"), "targetLanguage", r.s("targetLanguage"), "variant", 0));
            return wordAnswer(b, r, a);
        });
        b.on("ask/word/regenerate", r -> {
            JsonObject a = answerOf(b, r);
            a.addProperty("variant", num(a, "variant") + 1);
            return wordAnswer(b, r, a);
        });
        b.on("ask/word/like/answer", r -> wordAnswer(b, r, evaluate(b, r, "wordLike", "wordDislike")));
        b.on("ask/word/dislike/answer", r -> wordAnswer(b, r, evaluate(b, r, "wordDislike", "wordLike")));
        b.on("ask/word/favorite/answer", r -> {
            JsonObject a = answerOf(b, r);
            b.toggle("wordFavorite", str(r.member(), "userId"), str(a, "messageId"));
            return wordAnswer(b, r, a);
        });
        b.on("ask/word/word/detail", r -> wordAnswer(b, r, answerOf(b, r)));
        b.on("ask/word/relatives", r -> {
            String k = r.s("keyword");
            List<JsonObject> hits = new ArrayList<>();
            if (!empty(k)) for (JsonObject w : b.rows("words"))
                if (Backend.matches(w, k, "wordName", "wordTranslation", "wordPinyin")) hits.add(obj("v", str(w, "wordName")));
            JsonObject page = b.page(hits, r);
            JsonArray names = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("rows")) names.add(str(e.getAsJsonObject(), "v"));
            page.add("rows", names);
            return page;
        });
        b.on("ask/word/search/history", r -> historyPage(b, r, "word"));
        b.on("ask/word/search/del", r -> deleteHistory(b, r, "word"));

        // ---- organizations ----
        b.on("ask/enterprise/search", r -> {
            JsonObject u = r.userOrNull();
            String k = r.s("keyword"), type = r.s("classifyCode"), sub = r.s("subClassifyCode");
            if (u != null && !empty(k)) history(b, "enterprise", str(u, "userId"), k);
            List<JsonObject> hits = b.where("merchants", m -> Backend.matches(m, k, "merchantName", "merchantDesc", "typeName")
                    && (empty(type) || eq(m, "type", type)) && (empty(sub) || eq(m, "subType", sub)));
            JsonArray out = new JsonArray();
            for (JsonElement m : b.page(hits, r).getAsJsonArray("rows")) out.add(enterprise(b, m.getAsJsonObject(), u));
            return out;
        });
        b.on("ask/enterprise/search/history", r -> historyPage(b, r, "enterprise"));
        b.on("ask/enterprise/search/del", r -> deleteHistory(b, r, "enterprise"));
        b.on("ask/enterprise/favorite", r -> {
            JsonObject m = b.need("merchants", "merchantCode", r.s("merchantCode"));
            boolean on = b.toggle("merchantFollow", str(r.member(), "userId"), str(m, "merchantCode"));
            return obj("wordCode", str(m, "merchantCode"), "answer", on ? "followed" : "unfollowed");
        });
    }

    static int limit(Backend b, String key) {
        return num(b.params, key);
    }

    private static JsonObject topic(Backend b, Req r) {
        JsonObject t = b.find("topics", "topicId", r.s("topicId"));
        if (t == null || !eq(t, "userId", r.uid())) throw new Backend.Fail(1004, "No such topic");
        return t;
    }

    private static JsonObject ask(Backend b, Req r, JsonObject t, String question, String audio) {
        JsonObject u = r.user();
        if (empty(question)) throw new Backend.Fail(1002, "Please enter a question");
        if (!b.isMember(u) && num(u, "asks") >= limit(b, "freeAiQuestions"))
            throw new Backend.Fail(Backend.NOT_MEMBER, "Your free questions are used up; become a member to continue");
        u.addProperty("asks", num(u, "asks") + 1);
        long now = System.currentTimeMillis();
        b.insert("aiMessages", "messageId", obj("topicId", num(t, "topicId"), "messageSenderRole", 0, "messageContent", question,
                "chatMessageType", audio == null ? 0 : 2, "url", audio, "duration", r.s("duration"), "sentTime", now));
        String text = answer(b, r, question, t, 0);
        JsonObject m = b.insert("aiMessages", "messageId", obj("topicId", num(t, "topicId"), "messageSenderRole", 2,
                "messageContent", text, "chatMessageType", 0, "question", question, "sentTime", now, "variant", 0));
        t.addProperty("subTitle", question);
        if (eq(t, "topicName", "New chat")) t.addProperty("topicName", question.length() > 20 ? question.substring(0, 20) : question);
        return obj("topicId", num(t, "topicId"), "messageId", num(m, "messageId"), "answer", text);
    }

    /**
     * The plain AI of the stand-in: the seed words named in the question, their meaning and a line
     * of a seed article that holds them; else one of the seed sayings, picked by the question.
     */
    static String answer(Backend b, Req r, String question, JsonObject topic, int variant) {
        boolean zh = b.language(r.languageCode).startsWith("zh");
        StringBuilder out = new StringBuilder();
        JsonObject master = topic != null && num(topic, "topicType") == 10 ? b.find("masters", "masterCode", str(topic, "extData")) : null;
        if (master != null) out.append(str(master, "masterName")).append(zh ? "：" : ": ");
        String q = question.toLowerCase(Locale.ROOT);
        for (JsonObject w : b.rows("words")) {
            String name = str(w, "wordName"), en = str(w, "wordTranslation");
            if (!q.contains(name) && (empty(en) || !q.contains(en.toLowerCase(Locale.ROOT)))) continue;
            JsonArray defs = w.getAsJsonArray("definition");
            JsonObject d = defs.get(variant % defs.size()).getAsJsonObject();
            out.append(name).append(" (").append(en).append(") — ")
                    .append(str(d, zh ? "definitionInterpret" : "definitionTranslation")).append(' ');
            String line = articleLine(b, name, zh);
            if (line != null) out.append(zh ? "经中说：“" : "As the texts say: \"").append(line).append(zh ? "”" : "\"").append(' ');
        }
        if (out.length() == 0 || (master != null && out.length() < 40)) {
            List<JsonObject> sayings = b.rows("sayings");
            JsonObject s = sayings.get(Math.floorMod(question.hashCode() + variant, sayings.size()));
            out.append(zh ? "关于“" + question + "”：" : "On \"" + question + "\": ").append(str(s, zh ? "zh" : "en"));
        }
        return out.toString().trim();
    }

    private static String articleLine(Backend b, String word, boolean zh) {
        for (JsonObject a : b.rows("articles")) {
            JsonObject cn = a.getAsJsonObject("zh-CN"), en = a.getAsJsonObject("en-US");
            if (cn == null) continue;
            String[] lines = String.valueOf(str(cn, "articleText")).split("\n");
            String[] enLines = en == null ? lines : String.valueOf(str(en, "articleText")).split("\n");
            for (int i = 0; i < lines.length; i++)
                if (lines[i].contains(word)) return zh || i >= enLines.length ? lines[i] : enLines[i];
        }
        return null;
    }

    /**
     * The text on a scanned page, the OCR of the stand-in: what the QR code in the picture says
     * when there is one, else the file's bytes read as text.
     */
    static String pageText(byte[] file) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            if (img != null) {
                int w = img.getWidth(), h = img.getHeight();
                com.google.zxing.LuminanceSource src = new com.google.zxing.RGBLuminanceSource(w, h, img.getRGB(0, 0, w, h, null, 0, w));
                return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                        new com.google.zxing.common.HybridBinarizer(src))).getText();
            }
        } catch (java.io.IOException | com.google.zxing.ReaderException e) {
            // no code on the page
        }
        return new String(file, java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---- word answers ----

    private static JsonObject answerOf(Backend b, Req r) {
        JsonObject a = b.find("wordAnswers", "messageId", r.s("messageId"));
        if (a == null || !eq(a, "userId", r.uid())) throw new Backend.Fail(1004, "No such answer");
        return a;
    }

    private static JsonObject evaluate(Backend b, Req r, String kind, String opposite) {
        JsonObject a = answerOf(b, r);
        if (b.toggle(kind, r.uid(), str(a, "messageId"))) b.mark(opposite, r.uid(), str(a, "messageId"), false);
        return a;
    }

    /** AskWordSearchResultData for a stored search: the dictionary answer and the five blocks with their ads. */
    private static JsonObject wordAnswer(Backend b, Req r, JsonObject a) {
        String k = str(a, "keyword");
        int variant = num(a, "variant");
        boolean zh = !empty(str(a, "targetLanguage")) ? str(a, "targetLanguage").startsWith("zh") : b.language(r.languageCode).startsWith("zh");
        JsonObject w = LibraryApi.word(b, k);
        if (w == null) for (JsonObject x : b.rows("words")) if (Backend.matches(x, k, "wordTranslation")) w = x;
        JsonObject classify = b.find("wordClassify", "classifyCode", str(a, "classifyCode"));
        String natural;
        if (w != null) {
            JsonArray defs = w.getAsJsonArray("definition");
            JsonObject d = defs.get(variant % defs.size()).getAsJsonObject();
            natural = str(w, "wordName") + " [" + str(w, "wordPinyin") + "] " + str(w, "wordTranslation") + ": "
                    + str(d, zh ? "definitionInterpret" : "definitionTranslation");
        } else {
            natural = answer(b, r, k, null, variant);
        }
        String professional = classify == null ? natural : str(classify, "classifyName") + " — " + natural;
        JsonArray products = new JsonArray(), merchants = new JsonArray(), sites = new JsonArray();
        for (JsonObject p : b.rows("products"))
            if (Backend.matches(p, k, "productName", "productDesc"))
                products.add(obj("logo", str(p, "productIntroduceImage"), "title", str(p, "productName"),
                        "subtitle", str(p, "productDesc"), "type", 2, "extData", str(p, "productCode")));
        for (JsonObject m : b.rows("merchants"))
            if (Backend.matches(m, k, "merchantName", "merchantDesc", "typeName")) {
                merchants.add(obj("logo", str(m, "image"), "title", str(m, "merchantName"), "subtitle", str(m, "merchantDesc"),
                        "type", 3, "extData", str(enterprise(b, m, null), "bwcode")));
                if (!empty(str(m, "website")))
                    sites.add(obj("logo", str(m, "image"), "title", str(m, "merchantName"), "subtitle", str(m, "website"),
                            "type", 1, "extData", str(m, "website")));
            }
        String uid = str(a, "userId"), id = str(a, "messageId");
        JsonObject out = obj("messageId", id, "wordCode", w == null ? null : str(w, "wordCode"), "wordName", k, "answer", natural,
                "detailAudio", w == null ? null : b.base + "media/word-" + str(w, "wordCode") + ".wav",
                "naturalInfo", block(k, natural, new JsonArray()), "professionalInfo", block(k, professional, new JsonArray()),
                "brandInfo", block(k, count(sites, zh, "个相关网站", " related sites"), sites),
                "enterpriseInfo", block(k, count(merchants, zh, "个相关机构", " related organizations"), merchants),
                "productInfo", block(k, count(products, zh, "个相关商品", " related products"), products));
        out.addProperty("like", b.marked("wordLike", uid, id));
        out.addProperty("dislike", b.marked("wordDislike", uid, id));
        out.addProperty("favorite", b.marked("wordFavorite", uid, id));
        return out;
    }

    private static String count(JsonArray ads, boolean zh, String zhText, String enText) {
        return ads.size() + (zh ? zhText : enText);
    }

    private static JsonObject block(String word, String text, JsonArray ads) {
        return obj("wordName", word, "wordInterpretation", text, "answer", text, "ads", ads);
    }

    // ---- search history ----

    static void history(Backend b, String kind, String userId, String keyword) {
        String k = keyword.trim();
        b.remove("history", h -> eq(h, "kind", kind) && eq(h, "userId", userId) && eq(h, "wordName", k));
        b.insert("history", "wordId", obj("kind", kind, "userId", userId, "wordName", k));
    }

    static JsonObject historyPage(Backend b, Req r, String kind) {
        String uid = r.uid();
        List<JsonObject> rows = b.where("history", h -> eq(h, "kind", kind) && eq(h, "userId", uid));
        java.util.Collections.reverse(rows);
        return b.page(rows, r);
    }

    static JsonObject deleteHistory(Backend b, Req r, String kind) {
        String uid = r.uid(), k = r.s("keyword");
        b.remove("history", h -> eq(h, "kind", kind) && eq(h, "userId", uid) && (empty(k) || eq(h, "wordName", k.trim())));
        return historyPage(b, r, kind);
    }

    // ---- masters and organizations ----

    private static JsonObject masters(Backend b, Req r, List<JsonObject> rows) {
        JsonObject page = b.page(rows, r);
        JsonArray out = new JsonArray();
        for (JsonElement m : page.getAsJsonArray("rows")) out.add(master(b, m.getAsJsonObject(), r.userOrNull()));
        page.add("rows", out);
        return page;
    }

    private static JsonObject master(Backend b, JsonObject m, JsonObject u) {
        JsonObject o = m.getAsJsonObject().deepCopy();
        String code = str(m, "masterCode");
        o.addProperty("follow", u != null && b.marked("masterFollow", str(u, "userId"), code));
        o.addProperty("masterFollow", String.valueOf(b.count("masterFollow", code)));
        int likes = 0;
        for (JsonObject n : b.where("masterNews", n -> eq(n, "masterCode", code))) likes += b.count("newsLike", str(n, "newsCode"));
        o.addProperty("masterLike", String.valueOf(likes));
        return o;
    }

    private static JsonArray news(Backend b, JsonArray rows, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String code = str(n, "newsCode"), uid = u == null ? null : str(u, "userId");
            JsonObject master = b.find("masters", "masterCode", str(n, "masterCode"));
            n.addProperty("like", b.marked("newsLike", uid, code));
            n.addProperty("dislike", b.marked("newsDislike", uid, code));
            n.addProperty("newsLike", b.count("newsLike", code));
            n.addProperty("newsDislike", b.count("newsDislike", code));
            n.addProperty("newsShareTimes", num(n, "newsShareTimes"));
            if (master != null) {
                n.addProperty("author", str(master, "masterName"));
                n.addProperty("authorAvatar", str(master, "masterAvatar"));
            }
            out.add(n);
        }
        return out;
    }

    private static JsonObject react(Backend b, Req r, String kind, String opposite) {
        JsonObject n = b.need("masterNews", "newsCode", r.s("newsCode"));
        String uid = str(r.member(), "userId"), code = str(n, "newsCode");
        if (b.toggle(kind, uid, code)) b.mark(opposite, uid, code, false);
        return obj("newsCode", code, "newsLike", b.count("newsLike", code), "newsDislike", b.count("newsDislike", code));
    }

    /** AskEnterpriseInfo, with the detail page as gzip JSON in bwcode. */
    static JsonObject enterprise(Backend b, JsonObject m, JsonObject u) {
        JsonObject detail = obj("b", str(m, "detailHtml"), "s", m.has("social") ? b.gson.toJson(m.get("social")) : null,
                "i", str(m, "images"), "v", str(m, "videos"), "n", str(m, "merchantName"), "t", str(m, "typeName"));
        return obj("merchantCode", str(m, "merchantCode"), "merchantName", str(m, "merchantName"), "title", str(m, "merchantName"),
                "merchantDesc", str(m, "merchantDesc"), "image", str(m, "image"), "type", str(m, "type"),
                "typeName", str(m, "typeName"), "dataType", 1, "bwcode", Backend.gzip(b.gson.toJson(detail)),
                "extData", str(m, "website"), "followed", u != null && b.marked("merchantFollow", str(u, "userId"), str(m, "merchantCode")));
    }
}
