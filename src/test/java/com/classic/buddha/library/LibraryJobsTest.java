/*
 * Drives the app under Robolectric through its library screens and checks both what the views show
 * and what the Backend recorded. The screens covered are the bookshelf, the directory tabs, the
 * article reader, the page scanner, comments, favourites, learning history and the image mail.
 * Each test launches a screen through AppRunner, polls with until while requests and layout
 * finish, clicks rows by their visible text, and then inspects the next activity's intent extras
 * or the Backend's records. The helpers keep no fields, so state between tests lives in AppRunner
 * and SharePreferceUtils. Pages are looked up by their index in the fragment manager's list, which
 * must follow the pager's tab order.
 */
package com.classic.buddha.library;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.dialog.CenterNoFreePopupView;
import com.classic.buddha.dialog.UIMenuDirectoryDialog;
import com.classic.buddha.dialog.UIWordCodeDialog;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.activity.SplashActivity;
import com.classic.buddha.ui.ask.activity.WordCodeActivity;
import com.classic.buddha.ui.download.SendEmailActivity;
import com.classic.buddha.ui.library.activity.BookActivity;
import com.classic.buddha.ui.library.activity.CommentActivity;
import com.classic.buddha.ui.library.activity.DirectoryActivity;
import com.classic.buddha.ui.library.activity.LearnActivity;
import com.classic.buddha.ui.mine.activity.MyCollectActivity;
import com.classic.buddha.ui.mine.activity.MyLearnActivity;
import com.classic.buddha.ui.third.CreateMemberActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LIB-1 to LIB-10: the library from the Ask tab's card, articles, comments and the image mail, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that the card grid and a whole article lay out without scrolling.
@Config(qualifiers = "w360dp-h1600dp")
public class LibraryJobsTest {

    @After
    public void finish() {
        // Runs after every test through @After, handing the clean-up of launched screens and
        // servers to AppRunner.
        AppRunner.finish();
    }

    /** LIB-1: the library card opens the bookshelf, whose books open their directory. */
    @Test
    public void bookshelfListsTheBooksAndOpensADirectory() {
        BookActivity library = library();
        RecyclerView shelf = list(library, 0);
        // The shelf fills asynchronously, so both titles must be present before a row is clicked.
        assertTrue(until(() -> AppRunner.texts(shelf).contains("The Heart of Wisdom") && AppRunner.texts(shelf).contains("Verses of the Path")));
        AppRunner.click(shelf, "Verses of the Path");
        // AppRunner.next returns the activity started from the library, waiting up to the given
        // limit.
        Activity directory = AppRunner.next(library, 3000);
        assertTrue(directory instanceof DirectoryActivity);
        // The directory receives the book id in the ID extra; the shelf row "Verses of the Path"
        // must carry id 200.
        assertEquals("200", directory.getIntent().getStringExtra("ID"));
    }

    /** LIB-2: a chapter read by the user puts its book in the reading history. */
    @Test
    public void readingHistoryShowsTheBookOfAChapterRead() {
        BookActivity library = library();
        // Opening chapter 201 of book 200 is what marks the book as read, and waiting for its text
        // ensures the load has happened before the history tab is shown.
        Activity learn = article("201", "A201", "200");
        assertTrue(until(() -> AppRunner.texts(learn).contains("心意")));
        pick(library, 1);
        RecyclerView history = list(library, 1);
        assertTrue(until(() -> AppRunner.texts(history).contains("Verses of the Path")));
        // The history list must have exactly one row per "readBook" mark that the Backend holds
        // for the current user.
        assertEquals(backend().marks("readBook", SharePreferceUtils.getString("USER_ID")).size(), ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData().size());
    }

    /** LIB-3: the bookshelf search lists only the books that match the keyword. */
    @Test
    public void bookshelfSearchFiltersByKeyword() {
        BookActivity library = library();
        // Tab 2 is the search page, and before any keyword it lists unfiltered books, so "The
        // Heart of Wisdom" shows there first.
        pick(library, 2);
        RecyclerView results = list(library, 2);
        assertTrue(until(() -> AppRunner.texts(results).contains("The Heart of Wisdom")));
        EditText search = page(library, 2).findViewById(R.id.edSearch);
        search.setText("path");
        // The search runs through the editor's search action, as the keyboard's search key would
        // trigger it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The lower-case keyword "path" must still match "Verses of the Path" and must drop the
        // other title.
        assertTrue(until(() -> AppRunner.texts(results).contains("Verses of the Path") && !AppRunner.texts(results).contains("The Heart of Wisdom")));
    }

    /** LIB-4: a book's directory lists its chapters in the Recommend, Featured and All tabs; a chapter opens its article. */
    @Test
    public void directoryTabsListTheChaptersAndOpenAnArticle() {
        DirectoryActivity directory = AppRunner.launch(DirectoryActivity.class, new Intent().putExtra("ID", "100"));
        // All three lists are looked up right after launch, so the pager must already have created
        // all three pages' views.
        RecyclerView recommend = list(directory, 0), featured = list(directory, 1), all = list(directory, 2);
        pick(directory, 1);
        pick(directory, 2);
        assertTrue(until(() -> AppRunner.texts(recommend).contains("Seeing Clearly") && AppRunner.texts(all).contains("Impermanence")
                && AppRunner.texts(featured).contains("Seeing Clearly")));
        // Featured holds only some chapters, so "Impermanence" must be absent from it.
        assertFalse(AppRunner.texts(featured).contains("Impermanence"));
        // If "Impermanence" were missing, indexOf would give -1 and this check would fail, so the
        // check also requires it to be listed after "Seeing Clearly".
        assertTrue(AppRunner.texts(recommend).indexOf("Seeing Clearly") < AppRunner.texts(recommend).indexOf("Impermanence"));

        AppRunner.click(all, "Impermanence");
        Activity learn = AppRunner.next(directory, 3000);
        assertTrue(learn instanceof LearnActivity);
        // ID carries the chapter id and IDS the article code, the same pair that the article
        // helper passes.
        assertEquals("102", learn.getIntent().getStringExtra("ID"));
        assertEquals("A102", learn.getIntent().getStringExtra("IDS"));
        assertTrue(until(() -> AppRunner.texts(learn).contains("无常")));
    }

    /** LIB-4: a paid chapter asks a signed-in non-member to become a member instead of opening. */
    @Test
    public void paidChapterLeadsANonMemberToMembership() {
        // The membership popup is checked for a signed-in account without membership.
        AppRunner.signIn("mei@example.com", "mei1234");
        DirectoryActivity directory = AppRunner.launch(DirectoryActivity.class, new Intent().putExtra("ID", "200"));
        RecyclerView all = list(directory, 2);
        pick(directory, 2);
        assertTrue(until(() -> AppRunner.texts(all).contains("Giving")));
        AppRunner.click(all, "Giving");
        // No wait comes before this, so the click must open the popup synchronously.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(find(popup.getWindow().getDecorView(), CenterNoFreePopupView.class));
        // The tv_login button inside the popup must lead to CreateMemberActivity.
        popup.findViewById(R.id.tv_login).performClick();
        assertTrue(AppRunner.next(directory, 2000) instanceof CreateMemberActivity);
    }

    /** LIB-5: the scan icon opens the page scanner; a blank page finds nothing and scanning goes on, a printed page offers its chapter. */
    @Test
    public void pageScanFindsTheChapterOfAPrintedPage() throws Exception {
        // The permissions are granted before launch, so the scanner proceeds straight to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BookActivity library = library();
        // The user id is read now so that the scan records can be filtered to this user.
        String userId = SharePreferceUtils.getString("USER_ID");
        AppRunner.tap(page(library, 0).findViewById(R.id.ivAdd));
        Activity scanner = AppRunner.next(library, 2000);
        assertTrue(scanner instanceof WordCodeActivity);
        // This lets the scanner take frames of the default blank scene before any printed page is
        // set.
        AppRunner.idleFor(700);
        assertTrue(until(() -> backend().where("scans", s -> userId.equals(str(s, "userId"))).size() >= 1));
        // The first scan recorded for this user must have found nothing, and the assertion after
        // it checks that no result dialog appeared.
        assertEquals(0, backend().where("scans", s -> userId.equals(str(s, "userId"))).get(0).get("found").getAsInt());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UIWordCodeDialog);

        // The camera.scene property points the camera at the generated page, and the finally block
        // clears it so that later scans see the default scene again even if the wait fails.
        System.setProperty("camera.scene", printedPage("以智慧观照 Seeing Clearly").getPath());
        try {
            assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof UIWordCodeDialog));
        } finally {
            System.clearProperty("camera.scene");
        }
        Dialog found = ShadowDialog.getLatestDialog();
        RecyclerView chapters = found.findViewById(R.id.mLearnRecyclerView);
        assertTrue(until(() -> AppRunner.texts(chapters).contains("Seeing Clearly")));
        // The dialog's word list must contain a term taken from the scanned text.
        assertTrue(AppRunner.texts(found.findViewById(R.id.mRecyclerView)).contains("智慧"));
        AppRunner.click(chapters, "Seeing Clearly");
        Activity learn = AppRunner.next(scanner, 2000);
        assertTrue(learn instanceof LearnActivity);
        assertEquals("101", learn.getIntent().getStringExtra("ID"));
        // Opening a chapter from the dialog must also finish the scanner.
        assertTrue(scanner.isFinishing());
    }

    /** LIB-6: two comments on an article; one is liked, the other deleted, and the list shows that. */
    @Test
    public void articleCommentsArePostedLikedAndDeleted() {
        // The UI texts must be loaded before clicks by label such as "Comments", "Delete" or
        // "Reply" can find their views.
        uiTexts();
        AppRunner.signIn("mei@example.com", "mei1234");
        LearnActivity learn = article("101", "A101", "100");
        assertTrue(until(() -> AppRunner.texts(learn).contains("观照")));
        // Random suffixes keep the comment texts distinct, because the Backend lookups below match
        // comments by their content.
        String first = "Clear words " + unique(), second = "Second thought " + unique();
        comment(learn, first);
        comment(learn, second);
        RecyclerView comments = comments(learn);
        assertTrue(until(() -> AppRunner.texts(comments).contains(first) && AppRunner.texts(comments).contains(second)));

        AppRunner.tap(AppRunner.row(comments, first).findViewById(R.id.mLinearLike));
        // The like must be recorded under U2, the id of the account signed in above, together with
        // the first comment's id.
        assertTrue(until(() -> backend().marked("commentLike", "U2", commentId(first))));
        AppRunner.click(AppRunner.row(comments, second), "Delete");
        assertTrue(until(() -> !AppRunner.texts(comments).contains(second)));
        // After the deletion the liked comment's counter must read "1".
        assertEquals("1", ((TextView) AppRunner.row(comments, first).findViewById(R.id.tvLikeNum)).getText().toString());
        assertNull(backend().find("comments", "commentContent", second));
    }

    /** LIB-6: the second language plays the article's audio; the contents menu lists the book's chapters and switches to the one picked. */
    @Test
    public void contentsMenuSwitchesToAnotherChapter() {
        List<DataSource> played = new ArrayList<>();
        // This provider overrides the one set before each test: it records every source asked for,
        // and since add returns true it always answers with 1000 ms media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> played.add(source) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
        LearnActivity learn = article("101", "A101", "100");
        assertTrue(until(() -> AppRunner.texts(learn).contains("观照")));
        // Settling first lets the article's pending posts run before the language tap.
        AppRunner.settle(600);
        AppRunner.tap(learn.findViewById(R.id.tvEn));
        // The last source played must be the article code plus ".wav" under the Backend's media
        // path, e.g. media/A101.wav.
        assertEquals(DataSource.toDataSource(backend().baseUrl() + "media/A101.wav"), played.get(played.size() - 1));
        AppRunner.settle(600);
        AppRunner.tap(learn.findViewById(R.id.ivMenu));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof UIMenuDirectoryDialog));
        View menu = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(until(() -> AppRunner.texts(menu).contains("Seeing Clearly") && AppRunner.texts(menu).contains("Impermanence")));
        AppRunner.click(menu, "Impermanence");
        // Picking a chapter in the menu reloads the same LearnActivity with the other chapter's
        // text.
        assertTrue(until(() -> AppRunner.texts(learn).contains("无常")));
    }

    /** LIB-7: a comment's thread takes a reply, which the thread and the stand-in then hold. */
    @Test
    public void commentThreadTakesAReply() {
        uiTexts();
        AppRunner.signIn("ananda@example.com", "ananda1");
        LearnActivity learn = article("102", "A102", "100");
        assertTrue(until(() -> AppRunner.texts(learn).contains("无常")));
        String text = "A question " + unique();
        comment(learn, text);
        RecyclerView comments = comments(learn);
        assertTrue(until(() -> AppRunner.texts(comments).contains(text)));

        // Reply on a comment row opens that comment's thread as a CommentActivity.
        AppRunner.click(AppRunner.row(comments, text), "Reply");
        Activity thread = AppRunner.next(learn, 2000);
        assertTrue(thread instanceof CommentActivity);
        assertTrue(until(() -> AppRunner.texts(thread).contains(text)));
        // Reply inside the thread opens the comment sheet that write fills.
        AppRunner.click(thread.getWindow().getDecorView(), "Reply");
        String answer = "An answer " + unique();
        write(answer);
        assertTrue(until(() -> AppRunner.texts(thread).contains(answer)));
        JsonObject reply = backend().find("comments", "commentContent", answer);
        // The stored reply links to its parent through replyCommentId, which must equal the parent
        // comment's id.
        assertEquals(commentId(text), reply.get("replyCommentId").getAsString());
    }

    /** LIB-8: an article image is e-mailed; an empty address is refused, a real one lands in the stand-in's outbox. */
    @Test
    public void articleImageIsMailedToAGivenAddress() {
        uiTexts();
        AppRunner.signIn("mei@example.com", "mei1234");
        LearnActivity learn = article("102", "A102", "100");
        // The banner label appears only after both the UI texts and the article have loaded.
        assertTrue(until(() -> AppRunner.texts(learn).contains("Buy the image")));
        AppRunner.click(learn.findViewById(R.id.banner), "Buy the image");
        Activity mail = AppRunner.next(learn, 2000);
        assertTrue(mail instanceof SendEmailActivity);
        // The mail screen must show the image's title "Mountain".
        assertTrue(AppRunner.texts(mail).contains("Mountain"));

        EditText address = mail.findViewById(R.id.edEmail);
        address.setText("");
        // The outbox count is taken first, so the empty-address attempt can be shown to add no
        // mail.
        int sent = backend().outbox.size();
        AppRunner.click(mail.getWindow().getDecorView(), "Confirm");
        AppRunner.settle(300);
        assertEquals("Please enter your e-mail", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend().outbox.size());

        String to = "reader" + unique() + "@example.com";
        address.setText(to);
        // The screen settles and idles after the address change before the second confirm.
        AppRunner.settle(600);
        AppRunner.idleFor(600);
        AppRunner.click(mail.getWindow().getDecorView(), "Confirm");
        // The mail must go to the typed address and carry the image code IMG102.
        assertTrue(until(() -> backend().outbox.stream().anyMatch(m -> to.equals(str(m, "to")) && "IMG102".equals(str(m, "imageCode")))));
    }

    /** LIB-9: an article marked as a favourite is listed under my favourites and opens from there. */
    @Test
    public void favouriteArticleIsListedAndOpens() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        LearnActivity learn = article("201", "A201", "200");
        assertTrue(until(() -> AppRunner.texts(learn).contains("心意")));
        AppRunner.tap(learn.findViewById(R.id.iv_collect));
        // The favourite is stored for U1, the account signed in above, and for article 201.
        assertTrue(until(() -> backend().marked("articleFavorite", "U1", "201")));

        MyCollectActivity favourites = AppRunner.launch(MyCollectActivity.class);
        RecyclerView rows = favourites.findViewById(R.id.mRecyclerView);
        // The favourites list shows the article by its title, "The Mind".
        assertTrue(until(() -> AppRunner.texts(rows).contains("The Mind")));
        AppRunner.click(rows, "The Mind");
        Activity opened = AppRunner.next(favourites, 2000);
        assertTrue(opened instanceof LearnActivity);
        assertEquals("201", opened.getIntent().getStringExtra("ID"));
    }

    /** LIB-10: the chapters I read are listed under my learning. */
    @Test
    public void learningHistoryListsTheChaptersRead() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        LearnActivity learn = article("102", "A102", "100");
        assertTrue(until(() -> AppRunner.texts(learn).contains("无常")));
        // The history screen is launched after chapter 102 has loaded, so the read is recorded by
        // then.
        MyLearnActivity history = AppRunner.launch(MyLearnActivity.class);
        RecyclerView rows = history.findViewById(R.id.mRecyclerView);
        assertTrue(until(() -> AppRunner.texts(rows).contains("Impermanence")));
    }

    // ---- helpers ----

    @Before
    public void mediaPlays() {
        // Robolectric's MediaPlayer needs to be told what a source holds; a device would read it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts the app's splash screen, which loads the UI texts, and waits for them. */
    private static void uiTexts() {
        AppRunner.launch(SplashActivity.class);
        // Both the language bean and a non-empty USER_TOKEN must be present, since the tests rely
        // on labels and an authorised session.
        assertTrue(until(() -> App.getInstance().localLanguageBean != null && !SharePreferceUtils.getString("USER_TOKEN").isEmpty()));
    }

    /** Lets the looper, its clock (layout passes, delayed posts) and the request threads run until the condition holds. */
    private static boolean until(BooleanSupplier condition) {
        // The result of AppRunner.idleUntil is returned to the callers, which assert it.
        return AppRunner.idleUntil(() -> {
            // Each poll first advances the looper and its clock by 50 ms, so delayed posts and
            // layout passes run between checks.
            AppRunner.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /** A picture of a page whose text the stand-in's OCR reads (it carries the text as a QR code). */
    private static File printedPage(String text) throws Exception {
        // The UTF-8 hint makes the QR code hold the Chinese characters as well as the English
        // text.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Each QR module becomes one pixel, black if set and white otherwise; this works because
        // the encode size and the image size are both 300.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        // The file is a fresh temporary PNG, so each call gets its own page.
        File page = File.createTempFile("page", ".png");
        ImageIO.write(img, "png", page);
        return page;
    }

    private static String unique() {
        // The first 8 characters of a random UUID are its first hex group, e.g. "3f2a9c1d".
        return java.util.UUID.randomUUID().toString().substring(0, 8);
    }

    private static Backend backend() {
        // Every Backend check goes through AppRunner's running servers.
        return AppRunner.servers().backend();
    }

    /** The library as the Ask tab's "Library" card opens it. */
    private static BookActivity library() {
        // TYPE "guest" starts the main screen without sign-in.
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent().putExtra("TYPE", "guest"));
        RecyclerView cards = main.findViewById(R.id.mRecyclerView);
        // The wait needs a token and more than six cards before it searches for the Library card.
        assertTrue(until(() -> !SharePreferceUtils.getString("USER_TOKEN").isEmpty()
                && cards.getAdapter() != null && cards.getAdapter().getItemCount() > 6));
        assertTrue(until(() -> AppRunner.texts(cards).contains("Library")));
        AppRunner.click(cards, "Library");
        Activity next = AppRunner.next(main, 3000);
        assertTrue(next instanceof BookActivity);
        return (BookActivity) next;
    }

    /** The article screen with the extras that the directory tabs send. */
    private static LearnActivity article(String id, String code, String parent) {
        // For example, article("102", "A102", "100") opens chapter 102, whose article code is
        // A102, in book 100, with TYPE "overAllDirs".
        return AppRunner.launch(LearnActivity.class, new Intent().putExtra("TYPE", "overAllDirs")
                .putExtra("ID", id).putExtra("IDS", code).putExtra("Data", parent));
    }

    private static void comment(LearnActivity learn, String text) {
        // The screen settles and idles so the article and its layout are done before its list is
        // scrolled.
        AppRunner.settle(600);
        AppRunner.idleFor(600);
        // Scrolling to the foot brings the "Comments" entry into view, so that it can be clicked.
        comments(learn);
        AppRunner.click(learn.findViewById(R.id.mRecyclerView), "Comments");
        write(text);
        // This waits until the Backend stores the text, and the callers then check the list
        // themselves.
        until(() -> backend().find("comments", "commentContent", text) != null);
    }

    /** Types into the comment sheet and sends it. */
    private static void write(String text) {
        // The comment sheet must be the newest dialog, so this runs right after the sheet opens.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText(text);
        AppRunner.click(sheet.getWindow().getDecorView(), "Post");
    }

    private static String commentId(String text) {
        // Returns the Backend's commentId for the comment whose content equals the text; unique
        // texts keep this to one match.
        return backend().find("comments", "commentContent", text).get("commentId").getAsString();
    }

    /** The comment list at the foot of the article, scrolled into view. */
    private static RecyclerView comments(LearnActivity learn) {
        RecyclerView article = learn.findViewById(R.id.mRecyclerView);
        // Scrolling to the last adapter item makes the article lay out its comment list.
        article.scrollToPosition(article.getAdapter().getItemCount() - 1);
        AppRunner.idle();
        return learn.findViewById(R.id.mCommentRecycleView);
    }

    /** Shows a page of the screen's tab pager (its ViewPager). */
    private static void pick(Activity screen, int page) {
        // Takes the first ViewPager found depth-first in the window.
        androidx.viewpager.widget.ViewPager pager = find(screen.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        pager.setCurrentItem(page);
        // Idling for 100 ms lets the page change and its fragment's loading begin.
        AppRunner.idleFor(100);
    }

    /** The view of the page-th fragment of the screen's pager. */
    private static View page(FragmentActivity screen, int page) {
        List<Fragment> fragments = new ArrayList<>();
        // Fragments without children count as pages, while a fragment hosting children contributes
        // those children instead.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getChildFragmentManager().getFragments().isEmpty()) fragments.add(f);
            else fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        // The index is taken in fragment-manager order, and requireView fails if that page has no
        // view yet.
        return fragments.get(page).requireView();
    }

    private static RecyclerView list(FragmentActivity screen, int page) {
        return page(screen, page).findViewById(R.id.mRecyclerView);
    }

    private static String str(JsonObject o, String field) {
        // Returns null when the field is missing or JSON null, so the filters compare with equals
        // on the expected value.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so the search is depth-first and returns
        // the first match in child order, or null if nothing matches.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T hit = find(((ViewGroup) view).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
