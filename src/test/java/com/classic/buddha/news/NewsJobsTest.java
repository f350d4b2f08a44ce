/*
 * Drives the News tab and the post, user, search and post-editing screens under Robolectric, and
 * checks both what those screens show and what the Backend from AppRunner.servers() records. Each
 * test signs in through newsTab, which chains start (sign-in, a stored user role, then the splash
 * screen until the main screen follows) and openTab. After that, openPost, tap, pull and
 * pickImages act on views as a user would, and AppRunner.idleUntil polls until server answers have
 * reached the screen before each check. The Backend's rows carry over between tests, so follow
 * marks are cleared first with unfollowAll, and typed texts get a System.nanoTime() suffix so
 * lookups by text only match rows made by the current run.
 */
package com.classic.buddha.news;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.activity.SplashActivity;
import com.classic.buddha.ui.news.InterestFragment;
import com.classic.buddha.ui.news.NewsDetailActivity;
import com.classic.buddha.ui.news.NewsFragment;
import com.classic.buddha.ui.news.NewsHomeFragment;
import com.classic.buddha.ui.news.PostEditActivity;
import com.classic.buddha.ui.news.SearchMomentsActivity;
import com.classic.buddha.ui.news.UserDetailActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NEWS-1 to NEWS-6: the News tab of the main screen against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NewsJobsTest {

    /**
     * JUnit runs this after every test, failed ones included, so AppRunner.finish always gets to
     * close what the test opened.
     */
    @After
    public void finish() {
        AppRunner.finish();
    }

    /** NEWS-1: the News tab shows the recommended, news, video and moments feeds of user/post/postList. */
    @Test
    public void newsTabShowsTheFeeds() {
        MainActivity main = newsTab("ananda@example.com", "ananda1");
        // The feed labels and post titles arrive from the server, so this polls until all six are
        // on screen instead of checking once.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).containsAll(java.util.Arrays.asList(
                "Follow with interest", "Recommend", "Find", "Walking meditation", "Morning reading", "Compassion in daily life"))));
        tap(main, "Walking meditation");
        // AppRunner.next returns the screen that main started. The cast makes the test fail if
        // that screen is not the post detail.
        NewsDetailActivity detail = (NewsDetailActivity) AppRunner.next(main, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).contains("A short video on walking meditation.")));
    }

    /** NEWS-2: a post's detail takes two comments and a like, and one of the comments is deleted; opened again, the like is taken back. */
    @Test
    public void postDetailTakesCommentsAndALikeAndDeletesAComment() {
        Backend backend = AppRunner.servers().backend();
        MainActivity main = newsTab("ananda@example.com", "ananda1");
        NewsDetailActivity detail = openPost(main, "Morning reading");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).contains("Read the Heart Sutra with tea this morning.")));

        // The nanoTime suffix keeps both texts unique, so the on-screen checks and backend.find by
        // commentContent can only match this run's comments.
        String first = "Lovely morning " + System.nanoTime(), second = "Which translation? " + System.nanoTime();
        for (String text : new String[]{first, second}) {
            // The loop looks the box up again on each pass. Once a comment is sent, the box must
            // be empty and the text shown before the second one is typed.
            EditText box = detail.findViewById(R.id.et_comment);
            box.setText(text);
            tap(detail, "Send");
            assertTrue(AppRunner.idleUntil(() -> box.length() == 0 && AppRunner.texts(detail).contains(text)));
        }
        detail.findViewById(R.id.iv_like).performClick();
        // The like is confirmed on the server side as a postLike mark from U1, the signed-in
        // account, on post 2, the post opened here.
        assertTrue(AppRunner.idleUntil(() -> backend.marked("postLike", "U1", 2)));

        // AppRunner.find locates the view that shows the first comment, and rowOf widens that to
        // its list row, so the Delete that gets clicked is the one belonging to that comment.
        AppRunner.click(AppRunner.rowOf(AppRunner.find(detail.getWindow().getDecorView(), first)), "Delete");
        assertTrue(AppRunner.idleUntil(() -> !AppRunner.texts(detail).contains(first)));
        AppRunner.idleFor(1100); // the comment row's click debounce ends
        assertTrue(AppRunner.texts(detail).contains(second));
        // The deleted comment must be gone from the server too. The remaining one must still
        // target post:2, the post whose like was marked above.
        assertNull(backend.find("comments", "commentContent", first));
        assertEquals("post:2", backend.find("comments", "commentContent", second).get("target").getAsString());

        detail.findViewById(R.id.ivHeadBack).performClick();
        NewsDetailActivity again = openPost(main, "Morning reading");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(again).contains("Read the Heart Sutra with tea this morning.")));
        // The post is reopened so that the second like click is made on a freshly loaded detail.
        // That click must remove the mark that the first click set.
        again.findViewById(R.id.iv_like).performClick();
        assertTrue(AppRunner.idleUntil(() -> !backend.marked("postLike", "U1", 2)));
    }

    /** NEWS-3: following an author from a post puts them and their posts in the "Follow with interest" feed. */
    @Test
    public void followingAnAuthorFillsTheFollowFeed() {
        // This test signs in as U2, so it clears U2's follows first. That keeps the follow feed
        // empty at the start and leaves exactly one follow after the tap.
        unfollowAll("U2");
        MainActivity main = newsTab("mei@example.com", "mei1234");
        // With no follows, the follow feed shows its empty-state prompt instead of readers.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Get started by following your interested users and column")));
        NewsDetailActivity detail = openPost(main, "Walking meditation");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).contains("Follow")));
        tap(detail, "Follow");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).contains("Unfollow")));
        // userFollow marks hold the follower first and the followed user second, so this reads "U2
        // follows U1", the author of the opened post.
        assertTrue(AppRunner.servers().backend().marked("userFollow", "U2", "U1"));

        pull(main, InterestFragment.class);
        RecyclerView readers = main.findViewById(R.id.rv_reader);
        // The refreshed follow feed must list exactly one reader, the author just followed,
        // together with one of that author's posts.
        assertTrue(AppRunner.idleUntil(() -> readers.getChildCount() == 1 && AppRunner.texts(main).contains("A retreat in the hills")));
        readers.getChildAt(0).findViewById(R.id.iv_user_head).performClick();
        UserDetailActivity user = (UserDetailActivity) AppRunner.next(main, 2000);
        // Tapping the reader's avatar must open that author's page, passed as the ID extra.
        assertEquals("U1", user.getIntent().getStringExtra("ID"));
    }

    /** NEWS-4: the search box of the News tab finds moments by keyword, those without pictures too, and keeps the keyword in its history. */
    @Test
    public void searchFindsPostsAndKeepsTheKeyword() {
        MainActivity main = newsTab("ananda@example.com", "ananda1");
        main.findViewById(R.id.tvSearch).performClick();
        SearchMomentsActivity search = (SearchMomentsActivity) AppRunner.next(main, 2000);
        ((EditText) search.findViewById(R.id.et_search)).setText("heart sutra");
        tap(search, "Search");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(search).contains("Morning reading")));
        // The keyword must filter the results, not merely add to them: the post that does not
        // match must stay hidden.
        assertFalse(AppRunner.texts(search).contains("Walking meditation"));

        search.findViewById(R.id.iv_head_back).performClick();
        main.findViewById(R.id.tvSearch).performClick();
        SearchMomentsActivity again = (SearchMomentsActivity) AppRunner.next(main, 2000);
        // Reopening the search screen must show the earlier keyword, which is how its history is
        // checked.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(again).contains("heart sutra")));
        ((EditText) again.findViewById(R.id.et_search)).setText("walking");
        tap(again, "Search");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(again).contains("Walking meditation")));
    }

    /** NEWS-5: the News tab's "Post" button publishes a titled post with two images, and the news feed shows it. */
    @Test
    public void publishingAPostWithTwoImagesShowsItInTheFeed() throws Exception {
        MainActivity main = newsTab("ananda@example.com", "ananda1");
        tap(main, "Post");
        // The Post button opens a screen for choosing the type of post, and choosing News leads to
        // the editor.
        Activity chooser = AppRunner.next(main, 2000);
        tap(chooser, "News");
        PostEditActivity edit = (PostEditActivity) AppRunner.next(chooser, 2000);
        String title = "Lotus pond " + System.nanoTime();
        ((EditText) edit.findViewById(R.id.etPostTitle)).setText(title);
        ((EditText) edit.findViewById(R.id.etPostIdea)).setText("Two pictures from the garden.");
        // The editor's image grid is handed to pickImages, which taps the grid's last tile and
        // feeds two files back as the picker's result.
        pickImages(edit, edit.findViewById(R.id.rvPostImage), 2);
        tap(edit, "Post");
        // The editor finishing is the signal that publishing went through. The backend checks
        // below depend on that.
        assertTrue(AppRunner.idleUntil(edit::isFinishing));

        JsonObject post = AppRunner.servers().backend().find("posts", "postTitle", title);
        assertEquals(1, post.get("postType").getAsInt());
        // The server keeps the images as one comma-joined string, so splitting it must give
        // exactly two entries.
        String[] images = post.get("postImages").getAsString().split(",");
        assertEquals(2, images.length);
        // Each file that pickImages writes holds five bytes, so the uploaded second image must
        // also be 5 bytes long.
        assertEquals(5, AppRunner.servers().backend().file(images[1]).length);
        // The news feed only shows the new post after a pull-to-refresh.
        pull(main, NewsFragment.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains(title)));
    }

    /** NEWS-6: a user's page shows their profile and posts, and its button follows them. */
    @Test
    public void userPageShowsProfileAndFollows() {
        // The signed-in account is U1 here. Its follows are cleared so the page offers Follow and
        // the follow feed ends up with just one reader.
        unfollowAll("U1");
        MainActivity main = newsTab("ananda@example.com", "ananda1");
        NewsDetailActivity detail = openPost(main, "Morning reading");
        // Waiting for the Follow text means the author block has loaded before its avatar is
        // tapped.
        AppRunner.idleUntil(() -> AppRunner.texts(detail).contains("Follow"));
        // The author's avatar in the post header opens that author's user page.
        detail.findViewById(R.id.imageView).performClick();
        UserDetailActivity user = (UserDetailActivity) AppRunner.next(detail, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(user).containsAll(java.util.Arrays.asList(
                "Mei", "我喜欢读经和写字。", "Morning reading", "Compassion in daily life", "Follow"))));

        tap(user, "Follow");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(user).contains("Unfollow")));
        // After the tap, the server must hold the mark "U1 follows U2".
        assertTrue(AppRunner.servers().backend().marked("userFollow", "U1", "U2"));
        pull(main, InterestFragment.class);
        assertTrue(AppRunner.idleUntil(() -> ((RecyclerView) main.findViewById(R.id.rv_reader)).getChildCount() == 1
                && AppRunner.texts(main).contains("Mei")));
    }

    /** Post detail rules: on one's own post no follow button; an empty comment is not sent; another's comment has no delete; a comment like counts. */
    @Test
    public void postDetailRules() {
        Backend backend = AppRunner.servers().backend();
        // The comment is written straight into the Backend's rows, as if U2 had posted it on
        // post:3, so this test can check how the app treats someone else's comment.
        String text = "Very calming " + System.nanoTime();
        JsonObject other = new JsonObject();
        // This gives an id from 700,000 to 799,999 when nanoTime is positive. For example, a
        // nanoTime ending in 12345 gives 712345, which is unlikely to clash with ids from earlier
        // runs.
        other.addProperty("commentId", 700_000 + (int) (System.nanoTime() % 100_000));
        other.addProperty("target", "post:3");
        other.addProperty("userId", "U2");
        other.addProperty("commentContent", text);
        other.addProperty("commentLevel", 1);
        other.addProperty("createTime", "2024-05-01 10:00:00");
        backend.rows("comments").add(other);
        // This counts post:3's comments, the inserted one included, before the screen acts. The
        // count is used later to prove that nothing was added.
        int comments = backend.where("comments", c -> c.has("target") && "post:3".equals(c.get("target").getAsString())).size();

        MainActivity main = newsTab("ananda@example.com", "ananda1");
        NewsDetailActivity detail = openPost(main, "Walking meditation");
        // The post's header and its comments come in two answers.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).containsAll(java.util.List.of(text, "Walking meditation"))));
        // The signed-in U1 is this post's author, so the follow button is kept INVISIBLE (it keeps
        // its layout space but is not shown).
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_follow).getVisibility());

        // Send is tapped with the comment box still empty. After a 500 ms settle, the server's
        // comment count for post:3 must not have changed.
        tap(detail, "Send");
        AppRunner.settle(500);
        assertEquals(comments, backend.where("comments", c -> c.has("target") && "post:3".equals(c.get("target").getAsString())).size());

        View row = AppRunner.rowOf(AppRunner.find(detail.getWindow().getDecorView(), text));
        // In another user's comment row, the delete view is present but its text is empty. A click
        // on it, after waiting out the debounce, must leave the comment in place.
        assertEquals("", ((TextView) row.findViewById(R.id.tvDelete)).getText().toString());
        row.findViewById(R.id.tvDelete).performClick();
        AppRunner.idleFor(1100);
        assertTrue(AppRunner.texts(detail).contains(text));
        row.findViewById(R.id.iv_comment_like).performClick();
        // The row is found again on each poll because the list may rebind it after the like. Its
        // like count must read exactly 1.
        assertTrue(AppRunner.idleUntil(() -> "1".contentEquals(((TextView) AppRunner.rowOf(AppRunner.find(detail.getWindow().getDecorView(), text))
                .findViewById(R.id.tv_comment_like_count)).getText())));
        // The comment like is also recorded on the server, keyed by U1 and the inserted commentId.
        assertTrue(backend.marked("commentLike", "U1", other.get("commentId").getAsInt()));
    }

    /** Signs in and opens the News tab of the main screen. */
    static MainActivity newsTab(String email, String password) {
        MainActivity main = start(email, password);
        openTab(main, "News");
        return main;
    }

    /** Signs in, then starts as the app does, through the splash screen (the role of APP-2 chosen) to the main screen. */
    public static MainActivity start(String email, String password) {
        AppRunner.signIn(email, password);
        // The role is stored before the splash screen starts. After sign-in, the splash screen
        // must lead to the main screen within the wait that AppRunner.next gets.
        SharePreferceUtils.setString("userRole", "clergy");
        return (MainActivity) AppRunner.next(AppRunner.launch(SplashActivity.class), 5000);
    }

    /** Taps the bottom tab with this title. */
    public static void openTab(Activity main, String title) {
        // This waits until a visible title tagged "title" with this text exists, then clicks its
        // parent, the tab item that holds the title. After that it idles so the tab's content can
        // load.
        assertTrue(AppRunner.idleUntil(() -> tabTitle(main.getWindow().getDecorView(), title) != null));
        ((View) tabTitle(main.getWindow().getDecorView(), title).getParent()).performClick();
        AppRunner.idle();
    }

    /**
     * Waits until the title shows on the main screen, taps it, and returns the detail screen it
     * starts. The cast fails the test if a different screen opens.
     */
    static NewsDetailActivity openPost(MainActivity main, String title) {
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains(title)));
        tap(main, title);
        return (NewsDetailActivity) AppRunner.next(main, 2000);
    }

    /** Clears the follows a user holds in the stand-in, so each test starts from none. */
    static void unfollowAll(String userId) {
        // This removes every userFollow mark in which this user is the follower. Each row in marks
        // must have kind and userId, because getAsString is called on both without checking.
        AppRunner.servers().backend().rows("marks").removeIf(m -> "userFollow".equals(m.get("kind").getAsString())
                && userId.equals(m.get("userId").getAsString()));
    }

    /** Picks images through the add tile: the app's picker opens and returns them as PictureSelector does. */
    public static void pickImages(Activity screen, RecyclerView grid, int count) throws Exception {
        // The camera and storage permissions are granted on the application before the add tile is
        // tapped, so permission checks made on that tap find them granted.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grid's last child is the add tile. The grid must have at least one child, otherwise
        // getChildAt(-1) returns null.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_edit_image).performClick();
        // The click must have started an activity for a result. Its intent is kept so the result
        // can be delivered back to that same request.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("pick", ".png");
            // Five bytes go into each file, the last being the loop index, so the two files differ
            // in content but both have length 5.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            LocalMedia m = new LocalMedia();
            // Every path field points at the same file and the media is marked as compressed, so
            // whichever path the app reads leads to the written bytes.
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            picked.add(m);
        }
        // PictureSelector.putIntentResult wraps the list the way the picker returns it, and
        // receiveResult delivers it with RESULT_OK to the screen that asked.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppRunner.idle();
    }

    /** Drags the feed of this type down, as a user pulls it to refresh. */
    static void pull(MainActivity main, Class<? extends Fragment> feed) {
        // Only feeds nested inside a NewsHomeFragment are searched. Every child that is of the
        // given type gets pulled, and if none matches, nothing happens.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (!(home instanceof NewsHomeFragment)) continue;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (!feed.isInstance(f)) continue;
                View layout = f.getView().findViewById(R.id.srl_refresh);
                long t = SystemClock.uptimeMillis();
                // The gesture presses at y 20, moves down in 40-pixel steps from 40 to 600 (15
                // moves), and releases at 600 with an event time 700 ms after the press. It then
                // idles 1000 ms so the refresh can reload the feed.
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
                for (int y = 40; y <= 600; y += 40) {
                    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
                }
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
                AppRunner.idleFor(1000);
            }
        }
    }

    /** Taps the text where it shows: the nearest view that takes clicks gets the click. */
    public static void tap(Activity screen, String text) {
        AppRunner.click(screen.getWindow().getDecorView(), text);
    }

    /** The shown title of the bottom tab with this text. */
    static View tabTitle(View v, String text) {
        // Any view that is not VISIBLE ends the search of its whole subtree, so a title inside a
        // hidden bar never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A match must be a TextView tagged "title" whose text equals this one exactly.
        // contentEquals lets a styled CharSequence match too.
        if (v instanceof TextView && "title".equals(v.getTag()) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // The search goes depth-first in child order and returns the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tabTitle(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
