// Stand-in backend endpoints of the News tab: posts, feeds, comments, likes, follows, user pages and moment search.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.eq;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class NewsApi {
    /** The feeds of user/post/postList by selectType. */
    static final int RECOMMEND = 1, NEWS = 2, TODAY_NEWS = 3, MOMENTS = 4, VIDEO = 5, INTEREST = 6;

    static void routes(Backend b) {
        b.on("user/post/postList", r -> {
            JsonObject u = r.userOrNull();
            int type = r.i("selectType", RECOMMEND);
            String today = LocalDate.now().toString();
            List<JsonObject> posts = b.where("posts", p -> {
                int t = num(p, "postType");
                switch (type) {
                    case NEWS: return t == 1 || t == 3;
                    case TODAY_NEWS: return (t == 1 || t == 3) && String.valueOf(str(p, "postTime")).startsWith(today);
                    case MOMENTS: return t == 0;
                    case VIDEO: return t == 2;
                    case INTEREST: return u != null && b.marked("userFollow", str(u, "userId"), str(p, "userId"));
                    default: return true;
                }
            });
            java.util.Collections.reverse(posts);
            if (type == RECOMMEND) posts.sort(Comparator.comparingInt(p -> -(b.count("postLike", str(p, "postId"))
                    + b.where("comments", c -> eq(c, "target", "post:" + str(p, "postId"))).size())));
            return posts(b, r, posts);
        });
        b.on("user/post/search", r -> {
            String k = r.s("keyword");
            JsonObject u = r.userOrNull();
            if (u != null && !empty(k)) AskApi.history(b, "post", str(u, "userId"), k);
            List<JsonObject> posts = b.where("posts", p -> !empty(k) && Backend.matches(p, k, "postTitle", "postContent"));
            java.util.Collections.reverse(posts);
            return posts(b, r, posts);
        });
        b.on("user/post/search/history", r -> AskApi.historyPage(b, r, "post"));
        b.on("user/post/postDetail", r -> post(b, b.need("posts", "postId", r.s("postId")), r.userOrNull()));
        b.on("user/post/postRelease", r -> {
            JsonObject u = r.member();
            if (empty(r.s("postTitle")) && empty(r.s("postContent"))) throw new Backend.Fail(1002, "Please write something");
            int type = r.i("postType", 0);
            if (type < 0 || type > 3) throw new Backend.Fail(1002, "Unknown post type");
            return post(b, b.insert("posts", "postId", obj("userId", str(u, "userId"), "postTitle", r.s("postTitle"),
                    "postContent", r.s("postContent"), "postImages", r.s("postImages"), "postType", type, "postVideo", r.s("postVideo"),
                    "postVideoCover", r.s("postVideoCover"), "postTime", Backend.now(), "shareCount", 0)), u);
        });
        b.on("user/post/postLike", r -> react(b, r, "postLike", "postDislike", "like"));
        b.on("user/post/postDislike", r -> react(b, r, "postDislike", "postLike", "dislike"));
        b.on("user/post/news/share", r -> {
            JsonObject p = b.need("posts", "postId", r.s("postId"));
            p.addProperty("shareCount", num(p, "shareCount") + 1);
            return obj("url", str(b.params, "newsShare") + "?postId=" + str(p, "postId"));
        });
        Function<Req, String> postTarget = r -> "post:" + str(b.need("posts", "postId", r.s("postId")), "postId");
        b.on("user/post/commentList", r -> comments(b, r, postTarget.apply(r)));
        b.on("user/post/commentPublish", r -> publish(b, r, postTarget.apply(r)));
        b.on("user/post/commentLike", r -> likeComment(b, r));
        b.on("user/post/commentDel", r -> deleteComment(b, r));

        b.on("user/post/postAttention", r -> {
            JsonObject u = r.member(), other = b.need("users", "userId", r.s("userId"));
            if (u == other) throw new Backend.Fail(1002, "You cannot follow yourself");
            b.mark("userFollow", str(u, "userId"), str(other, "userId"), Backend.bool(r.body, "attention"));
            return obj("attention", b.marked("userFollow", str(u, "userId"), str(other, "userId")));
        });
        b.on("center/user/follows", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : b.marks("userFollow", str(u, "userId"))) {
                JsonObject f = b.find("users", "userId", id);
                if (f != null && Backend.matches(f, r.s("keyword"), "userNick")) rows.add(follow(b, f));
            }
            return b.page(rows, r);
        });
        b.on("user/post/user/info", r -> {
            JsonObject u = b.need("users", "userId", r.s("userId")), me = r.userOrNull();
            String id = str(u, "userId");
            List<JsonObject> own = b.where("posts", p -> eq(p, "userId", id));
            int likes = 0;
            for (JsonObject p : own) likes += b.count("postLike", str(p, "postId"));
            JsonObject out = b.person(u);
            out.addProperty("follow", me != null && b.marked("userFollow", str(me, "userId"), id));
            out.addProperty("followCount", b.count("userFollow", id));
            out.addProperty("likeCount", likes);
            out.addProperty("userIntroduce", str(u, "userIntroduce") == null ? "" : str(u, "userIntroduce"));
            out.addProperty("userBirthday", str(u, "userBirthday") == null ? "" : str(u, "userBirthday"));
            out.add("userPostList", posts(b, r, own).get("rows"));
            return out;
        });
        b.on("user/post/user/post/list", r -> posts(b, r, b.where("posts", p -> eq(p, "userId", r.s("userId")))));
    }

    /** The comment endpoints under a prefix (list, publish, reply, detail, like, dislike, del) for one kind of target. */
    static void commentRoutes(Backend b, String prefix, Function<Req, String> target) {
        b.on(prefix + "list", r -> comments(b, r, target.apply(r)));
        b.on(prefix + "publish", r -> publish(b, r, target.apply(r)));
        b.on(prefix + "reply", r -> {
            JsonObject parent = b.need("comments", "commentId", r.s("commentId"));
            if (empty(r.s("commentContent"))) throw new Backend.Fail(1002, "Please write a comment");
            return comment(b, b.insert("comments", "commentId", obj("target", str(parent, "target"), "userId", str(r.member(), "userId"),
                    "commentContent", r.s("commentContent"), "commentLevel", 2, "replyCommentId", num(parent, "commentId"))), r.userOrNull());
        });
        b.on(prefix + "detail", r -> {
            JsonObject c = b.need("comments", "commentId", r.s("commentId"));
            return b.page(b.where("comments", x -> eq(x, "replyCommentId", str(c, "commentId"))), r);
        });
        b.on(prefix + "like", r -> likeComment(b, r));
        b.on(prefix + "dislike", r -> {
            JsonObject c = b.need("comments", "commentId", r.s("commentId"));
            String uid = str(r.member(), "userId");
            if (b.toggle("commentDislike", uid, str(c, "commentId"))) b.mark("commentLike", uid, str(c, "commentId"), false);
            return comment(b, c, r.userOrNull());
        });
        b.on(prefix + "del", r -> deleteComment(b, r));
    }

    private static JsonObject comments(Backend b, Req r, String target) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : b.where("comments", c -> eq(c, "target", target) && num(c, "commentLevel") == 1))
            rows.add(0, comment(b, c, r.userOrNull()));
        return b.page(rows, r);
    }

    private static JsonObject publish(Backend b, Req r, String target) {
        JsonObject u = r.member();
        if (empty(r.s("commentContent"))) throw new Backend.Fail(1002, "Please write a comment");
        return comment(b, b.insert("comments", "commentId", obj("target", target, "userId", str(u, "userId"),
                "commentContent", r.s("commentContent"), "commentLevel", 1)), u);
    }

    private static JsonObject likeComment(Backend b, Req r) {
        JsonObject c = b.need("comments", "commentId", r.s("commentId"));
        String uid = str(r.member(), "userId");
        if (b.mark("commentLike", uid, str(c, "commentId"), Backend.bool(r.body, "like"))) b.mark("commentDislike", uid, str(c, "commentId"), false);
        return comment(b, c, r.userOrNull());
    }

    private static Object deleteComment(Backend b, Req r) {
        JsonObject c = b.need("comments", "commentId", r.s("commentId"));
        if (!eq(c, "userId", str(r.member(), "userId"))) throw new Backend.Fail(1007, "You can only delete your own comments");
        String id = str(c, "commentId");
        b.remove("comments", x -> x == c || eq(x, "replyCommentId", id));
        return true;
    }

    /** A comment as CommentBean, with its author, the viewer's flags and its replies. */
    static JsonObject comment(Backend b, JsonObject c, JsonObject viewer) {
        JsonObject o = c.deepCopy();
        String id = str(c, "commentId"), me = viewer == null ? null : str(viewer, "userId");
        JsonObject author = b.find("users", "userId", str(c, "userId"));
        if (author != null) {
            o.addProperty("userNick", str(author, "userNick"));
            o.addProperty("userPhoto", str(author, "userPhoto"));
            o.addProperty("userCountry", str(author, "userCountry"));
        }
        o.addProperty("mine", eq(c, "userId", me));
        o.addProperty("like", b.marked("commentLike", me, id));
        o.addProperty("dislike", b.marked("commentDislike", me, id));
        o.addProperty("commentLike", b.count("commentLike", id));
        o.addProperty("commentDislike", b.count("commentDislike", id));
        o.addProperty("commentStatus", 0);
        JsonArray replies = new JsonArray();
        for (JsonObject x : b.where("comments", x -> eq(x, "replyCommentId", id))) replies.add(comment(b, x, viewer));
        o.add("replies", replies);
        o.addProperty("replyCount", replies.size());
        if (str(c, "target") != null && str(c, "target").startsWith("post:"))
            o.addProperty("userPostId", Integer.parseInt(str(c, "target").substring(5)));
        return o;
    }

    private static JsonObject posts(Backend b, Req r, List<JsonObject> all) {
        JsonObject page = b.page(all, r);
        JsonArray rows = new JsonArray();
        for (JsonElement p : page.getAsJsonArray("rows")) rows.add(post(b, p.getAsJsonObject(), r.userOrNull()));
        page.add("rows", rows);
        return page;
    }

    /** A post as PostBean: its author, counts and the viewer's flags. */
    static JsonObject post(Backend b, JsonObject p, JsonObject viewer) {
        JsonObject o = p.getAsJsonObject().deepCopy();
        String id = str(p, "postId"), me = viewer == null ? null : str(viewer, "userId");
        JsonObject author = b.find("users", "userId", str(p, "userId"));
        if (author != null) {
            o.addProperty("userNick", str(author, "userNick"));
            o.addProperty("userPhoto", str(author, "userPhoto"));
            o.addProperty("userCountry", str(author, "userCountry"));
        }
        o.addProperty("likeCount", b.count("postLike", id));
        o.addProperty("dislikeCount", b.count("postDislike", id));
        o.addProperty("commentCount", b.where("comments", c -> eq(c, "target", "post:" + id)).size());
        o.addProperty("like", b.marked("postLike", me, id));
        o.addProperty("dislike", b.marked("postDislike", me, id));
        boolean follows = b.marked("userFollow", me, str(p, "userId"));
        o.addProperty("attention", follows);
        o.addProperty("follow", follows);
        o.addProperty("mine", eq(p, "userId", me));
        if (!o.has("createTime")) o.addProperty("createTime", str(p, "postTime"));
        return o;
    }

    private static JsonObject react(Backend b, Req r, String kind, String opposite, String field) {
        JsonObject p = b.need("posts", "postId", r.s("postId"));
        String uid = str(r.member(), "userId");
        if (b.mark(kind, uid, str(p, "postId"), Backend.bool(r.body, field))) b.mark(opposite, uid, str(p, "postId"), false);
        return post(b, p, r.user());
    }

    /** A followed user as FollowInfo. */
    static JsonObject follow(Backend b, JsonObject u) {
        JsonObject f = b.person(u);
        f.addProperty("chatUid", str(u, "chatUid"));
        f.addProperty("follow", true);
        f.addProperty("userFollowCount", b.count("userFollow", str(u, "userId")));
        f.addProperty("userClassify", num(u, "userClassify"));
        return f;
    }
}
