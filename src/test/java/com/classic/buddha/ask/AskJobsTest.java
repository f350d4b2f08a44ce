/*
 * Drives the Ask tab end to end under Robolectric. Each test sets a role in preferences and
 * launches the splash until MainActivity shows its cards (askTab), then opens a card and checks
 * two things: the texts the screens show, and the rows the backend keeps in tables such as topics,
 * aiMessages, history and wordAnswers. Helpers find list rows and dialog views by their visible
 * text. They wait with AppRunner.idleUntil rather than fixed sleeps, and pause 600 ms before taps
 * that a screen would otherwise drop. Backend rows are filtered by the USER_ID preference, so they
 * only make sense after askTab or signIn. Tests that change backend params or system properties
 * restore them in a finally block.
 */
package com.classic.buddha.ask;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.activity.SplashActivity;
import com.classic.buddha.ui.ask.activity.AskBuddhaChatActivity;
import com.classic.buddha.ui.ask.activity.AskBuddhaEnterpriseListActivity;
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchEnterpriseActivity;
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchWordActivity;
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchWordResultActivity;
import com.classic.buddha.ui.ask.activity.AskEnterpriseDetailActivity;
import com.classic.buddha.ui.ask.activity.AskMasterActivity;
import com.classic.buddha.ui.ask.activity.AskMasterChatActivity;
import com.classic.buddha.ui.ask.activity.AskMasterDataActivity;
import com.classic.buddha.ui.ask.activity.MasterNewsDetailActivity;
import com.classic.buddha.ui.ask.activity.WordSearchCodeActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ASK-1 to ASK-9: the Ask tab and the screens its cards open, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AskJobsTest {

    /** Each test is a new process before it writes its first preferences (askTab writes the role before any screen). */
    @Before
    public void freshProcess() {
        // Called only for its side effect; the returned servers are not kept, and backend() asks
        // AppRunner for them again on every use.
        AppRunner.servers();
    }

    @After
    public void finish() {
        // Runs after every test, including one whose assertion failed, so the next test never
        // starts with screens left open.
        AppRunner.finish();
    }

    /**
     * Looked up on each call instead of cached in a field, so it always follows the servers that
     * AppRunner holds for the current test.
     */
    private static Backend backend() {
        return AppRunner.servers().backend();
    }

    /**
     * Read fresh each time, so it reflects whichever account the splash's guest login or
     * AppRunner.signIn last left in preferences.
     */
    private static String userId() {
        return SharePreferceUtils.getString("USER_ID");
    }

    /**
     * Rows without a userId are skipped before the comparison, and userId is compared as a string.
     * For example, mine("topics", t -> true) yields every topic of the current user, which the
     * tests count to see a topic appear.
     */
    private static List<JsonObject> mine(String table, Predicate<JsonObject> p) {
        String uid = userId();
        return backend().where(table, r -> r.has("userId") && uid.equals(r.get("userId").getAsString()) && p.test(r));
    }

    /** The start of a user who has picked a role and agreed to the privacy policy: splash (guest login unless signed in), then the Ask tab's cards. */
    private static MainActivity askTab() {
        // Written before the splash is launched, so the app starts as for a user who has already
        // chosen a role and is not on a first run.
        SharePreferceUtils.setString("userRole", "believers");
        SharePreferceUtils.saveBoolean("isFirstRun", false);
        // Allows up to 15 s for the splash to hand over, since it may first have to log in as a
        // guest.
        Activity main = AppRunner.next(AppRunner.launch(SplashActivity.class), 15000);
        assertTrue(main instanceof MainActivity);
        // The "Ask a Word" card is used as the sign that the card list has loaded; the other card
        // titles are checked by the tests themselves.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Ask a Word")));
        return (MainActivity) main;
    }

    /** Taps the text where the list row shows it; returns the screen it opens. */
    private static Activity clickRow(Activity screen, RecyclerView list, String text) {
        // The list fills only after its request answers, so this waits until a matching row is
        // attached; the assertion message names the missing text.
        assertTrue(text, AppRunner.idleUntil(() -> row(list, text) != null));
        AppRunner.click(row(list, text), text);
        // The tapped row is expected to start a screen within 3 s; the screen that opens is
        // returned so callers can check its type.
        return AppRunner.next(screen, 3000);
    }

    /**
     * Only attached children are searched, so a row scrolled out of view counts as absent; the
     * first row whose texts include the exact text wins.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static Activity openCard(MainActivity main, String title) {
        // Both the card list and the master list use the id mRecyclerView, so clickRow serves
        // both.
        return clickRow(main, main.findViewById(R.id.mRecyclerView), title);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // A short idle lets text watchers and any layout that reacts to the new text run before
        // the next tap.
        AppRunner.idleFor(100);
    }

    private static boolean shows(Activity screen, String part) {
        // Matches a substring of any shown text, so answer markers such as "wisdom) —" are found
        // inside longer answer texts.
        for (String t : AppRunner.texts(screen)) if (t.contains(part)) return true;
        return false;
    }

    /** Taps an icon of the screen where it shows, after the 500 ms in which XActivity drops a further click. */
    private static void tap(Activity screen, int id) {
        // 600 ms clears the 500 ms guard with 100 ms to spare, whatever was tapped last.
        AppRunner.settle(600);
        AppRunner.tap(screen.findViewById(id));
    }

    /** Taps the text where the screen shows it, after the 500 ms in which XActivity drops a further click. */
    private static void tap(Activity screen, String text) {
        AppRunner.settle(600);
        AppRunner.click(screen.getWindow().getDecorView(), text);
    }

    /** Clicks a view of the latest shown dialog (popup, sheet or prompt). */
    private static void clickInDialog(int id) {
        // Only the most recent dialog is used, and the test fails here if none has been shown yet.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(id).performClick();
        // Idling after the click lets the dialog's handler, and any request it posts, run before
        // the caller checks the result.
        AppRunner.idle();
    }

    private static boolean dialogShows(String part) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing is checked to avoid matching a
        // closed popup.
        if (d == null || !d.isShowing()) return false;
        for (String t : AppRunner.texts(d.getWindow().getDecorView())) if (t.contains(part)) return true;
        return false;
    }

    /** Long-presses the message that shows this part and taps the item of the menu that opens over it. */
    private static void messageMenu(Activity chat, String part, String item) {
        // The full text containing the part is found first because find is given that exact text;
        // findFirst().get() throws if no shown text contains the part.
        String text = AppRunner.texts(chat).stream().filter(t -> t.contains(part)).findFirst().get();
        AppRunner.find(chat.getWindow().getDecorView(), text).performLongClick();
        AppRunner.idleFor(200);
        // The menu opened by the long press is a PopupWindow, read from the application's shadow
        // rather than from the chat's views.
        AppRunner.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    private static Activity masterChat() {
        // Goes from the Ask tab through the "Ask a Master" card to the master list, then taps the
        // master the chat tests use.
        Activity masters = openCard(askTab(), "Ask a Master");
        assertTrue(masters instanceof AskMasterActivity);
        return clickRow(masters, masters.findViewById(R.id.mRecyclerView), "Master Huineng");
    }

    private static Activity wordSearch() {
        Activity search = openCard(askTab(), "Ask a Word");
        assertTrue(search instanceof AskBuddhaSearchWordActivity);
        return search;
    }

    /** ASK-1: the Ask tab shows the cards of ask/home/card/list and each opens its screen. */
    @Test
    public void askHomeShowsCardsThatOpenTheirScreens() {
        MainActivity main = askTab();
        // containsAll checks that the card titles are all shown, whatever their order.
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("Ask Buddha", "Ask a Master", "Ask an Organization")));
        // Each openCard starts again from main, so the four cards are opened one after another
        // from the same tab.
        assertTrue(openCard(main, "Ask Buddha") instanceof AskBuddhaChatActivity);
        assertTrue(openCard(main, "Ask a Master") instanceof AskMasterActivity);
        assertTrue(openCard(main, "Ask a Word") instanceof AskBuddhaSearchWordActivity);
        assertTrue(openCard(main, "Ask an Organization") instanceof AskBuddhaSearchEnterpriseActivity);
    }

    /** ASK-2: two questions in one topic get both answers; an answer is answered again; the topic is renamed, then deleted. */
    @Test
    public void askBuddhaAnswersInOneTopicThenRenamesAndDeletesIt() {
        Activity chat = openCard(askTab(), "Ask Buddha");
        // Opening the chat is expected to create exactly one topic for the user before any
        // question is sent.
        assertTrue(AppRunner.idleUntil(() -> mine("topics", t -> true).size() == 1));
        type(chat, R.id.mEtContent, "What is wisdom?");
        tap(chat, R.id.mBtnSend);
        assertTrue(AppRunner.idleUntil(() -> shows(chat, "wisdom) —")));
        type(chat, R.id.mEtContent, "And compassion?");
        tap(chat, R.id.mBtnSend);
        assertTrue(AppRunner.idleUntil(() -> shows(chat, "compassion) —")));
        assertTrue(shows(chat, "wisdom) —"));
        JsonObject topic = mine("topics", t -> true).get(0);
        String topicId = topic.get("topicId").getAsString();
        // Two questions give four messages in the topic, two rows per question asked.
        assertEquals(4, backend().where("aiMessages", m -> topicId.equals(m.get("topicId").getAsString())).size());
        // The row for the first question is looked up by its question field; messages without one
        // count as null and are skipped.
        JsonObject wisdom = backend().where("aiMessages", m -> topicId.equals(m.get("topicId").getAsString())
                && "What is wisdom?".equals(m.has("question") ? m.get("question").getAsString() : null)).get(0);
        messageMenu(chat, "wisdom) —", "Answer again");
        // The test reads the same JsonObject again and expects the backend to update it in place,
        // so variant reaching 1 shows the answer was regenerated once.
        assertTrue(AppRunner.idleUntil(() -> wisdom.get("variant").getAsInt() == 1));

        tap(chat, R.id.chatSetting);
        // tvRement opens the rename prompt, whose text field is tv_message and whose confirm
        // button is tv_confirm.
        clickInDialog(R.id.tvRement);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).setText("Wisdom talk");
        clickInDialog(R.id.tv_confirm);
        assertTrue(AppRunner.idleUntil(() -> "Wisdom talk".equals(topic.get("topicName").getAsString())));

        tap(chat, R.id.chatSetting);
        clickInDialog(R.id.tvDel);
        clickInDialog(R.id.tv_confirm);
        // After the delete, the old topic id is gone but the user still has one topic, because a
        // new topic takes its place. Its earlier answer must also leave the screen.
        assertTrue(AppRunner.idleUntil(() -> backend().find("topics", "topicId", topicId) == null
                && mine("topics", t -> true).size() == 1 && !shows(chat, "wisdom) —")));
        // Deleting the topic must also remove every message stored under its id.
        assertTrue(backend().where("aiMessages", m -> topicId.equals(m.get("topicId").getAsString())).isEmpty());
    }

    /** ASK-3: the masters of ask/master/list; picking one opens the chat with the master's prologue. */
    @Test
    public void mastersListOpensAChatWithTheChosenMaster() {
        Activity chat = masterChat();
        assertTrue(chat instanceof AskMasterChatActivity);
        // The master's opening line is expected before any question is sent.
        assertTrue(AppRunner.idleUntil(() -> shows(chat, "Welcome. Ask about the mind and awakening.")));
    }

    /** ASK-4: a question to a master is answered in the master's topic (type 10) and the answer liked; "detail" opens the profile. */
    @Test
    public void masterChatAnswersInTheMastersTopicAndOpensTheProfile() {
        Activity chat = masterChat();
        assertTrue(AppRunner.idleUntil(() -> mine("topics", t -> true).size() == 1));
        type(chat, R.id.mEtContent, "How do I find nirvana?");
        tap(chat, R.id.mBtnSend);
        assertTrue(AppRunner.idleUntil(() -> shows(chat, "Master Huineng: 涅槃 (nirvana)")));
        JsonObject topic = mine("topics", t -> true).get(0);
        // The master's topic is stored with type 10, and extData holds the master's id.
        assertEquals(10, topic.get("topicType").getAsInt());
        assertEquals("MS1", topic.get("extData").getAsString());
        // The answer is the message that carries a question field within this master's topic.
        JsonObject answer = backend().where("aiMessages", m -> m.has("question")
                && topic.get("topicId").getAsString().equals(m.get("topicId").getAsString())).get(0);
        messageMenu(chat, "Master Huineng: 涅槃 (nirvana)", "Like");
        // After "Like", the answer's messageEvaluation is expected to be 2; the field may be
        // missing until then, hence the has check.
        assertTrue(AppRunner.idleUntil(() -> answer.has("messageEvaluation") && answer.get("messageEvaluation").getAsInt() == 2));

        tap(chat, R.id.chatSetting);
        // mReleateDetail in the chat settings dialog opens the master's profile screen.
        clickInDialog(R.id.mReleateDetail);
        Activity profile = AppRunner.next(chat, 3000);
        assertTrue(profile instanceof AskMasterDataActivity);
        assertTrue(AppRunner.idleUntil(() -> shows(profile, "A teacher of sudden awakening.")));
    }

    /** ASK-5: a master's profile and news; follow, like a news item, open it and comment on it. */
    @Test
    public void masterProfileFollowsLikesAndCommentsOnNews() {
        // Signs in before the Ask tab opens, so the follow and like marks below are stored under
        // this account's id, "U2".
        AppRunner.signIn("mei@example.com", "mei1234");
        Activity chat = masterChat();
        tap(chat, R.id.chatSetting);
        clickInDialog(R.id.mReleateDetail);
        Activity data = AppRunner.next(chat, 3000);
        RecyclerView list = data.findViewById(R.id.mRecyclerView);
        assertTrue(AppRunner.idleUntil(() -> shows(data, "Master Huineng") && row(list, "The mind is a mirror") != null));
        // This text must stay absent from the profile, so the screen may not show the other news
        // item's words.
        assertFalse(shows(data, "Translating with care"));

        // The current mark is read first and only a change is expected, so the check passes
        // whether or not the master was already followed.
        boolean followed = backend().marked("masterFollow", "U2", "MS1");
        tap(data, R.id.mPersionFollow);
        assertTrue(AppRunner.idleUntil(() -> backend().marked("masterFollow", "U2", "MS1") != followed));

        boolean liked = backend().marked("newsLike", "U2", "N1");
        // The like icon inside the row is clicked directly, so the row itself is not tapped and no
        // news screen opens.
        row(list, "The mind is a mirror").findViewById(R.id.ivLike).performClick();
        assertTrue(AppRunner.idleUntil(() -> backend().marked("newsLike", "U2", "N1") != liked));

        Activity news = clickRow(data, list, "The mind is a mirror");
        assertTrue(news instanceof MasterNewsDetailActivity);
        assertTrue(AppRunner.idleUntil(() -> shows(news, "do not let dust gather on it")));
        // nanoTime makes the comment unique, so find matches this run's comment and not an earlier
        // one.
        String comment = "Clear words " + System.nanoTime();
        type(news, R.id.et_comment, comment);
        tap(news, R.id.tv_send);
        assertTrue(AppRunner.idleUntil(() -> backend().find("comments", "commentContent", comment) != null));
        RecyclerView comments = news.findViewById(R.id.rv_comment);
        // The new comment is expected as an extra item after the one already there; scrolling to
        // the last position attaches its row so shows can see it.
        assertTrue(AppRunner.idleUntil(() -> comments.getAdapter().getItemCount() > 1));
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        assertTrue(AppRunner.idleUntil(() -> shows(news, comment)));
    }

    /** ASK-6: the word search refuses an empty keyword and opens the answer for a real one. */
    @Test
    public void wordSearchRefusesAnEmptyKeywordAndOpensTheAnswer() {
        Activity search = wordSearch();
        // With the search field still empty, tapping Search must not open a screen; the test
        // expects next to give null after 500 ms.
        tap(search, "Search");
        assertNull(AppRunner.next(search, 500));

        type(search, R.id.ed_search, "wisdom");
        tap(search, "Search");
        Activity result = AppRunner.next(search, 3000);
        assertTrue(result instanceof AskBuddhaSearchWordResultActivity);
        // The result screen receives the keyword itself in the "ID" extra.
        assertEquals("wisdom", result.getIntent().getStringExtra("ID"));
        // Exactly one history row for the word shows that the search was recorded once.
        assertTrue(AppRunner.idleUntil(() -> mine("history", h -> "wisdom".equals(h.get("wordName").getAsString())).size() == 1));
    }

    /** ASK-7: the word answer shows the dictionary meaning; like and dislike are stored; the language label opens the picker. */
    @Test
    public void wordAnswerShowsTheMeaningAndStoresTheLike() {
        Activity search = wordSearch();
        type(search, R.id.ed_search, "compassion");
        tap(search, "Search");
        Activity result = AppRunner.next(search, 3000);
        assertTrue(AppRunner.idleUntil(() -> shows(result, "慈悲 [")));
        List<JsonObject> answers = mine("wordAnswers", a -> true);
        // The last row in the user's word answers is taken as the answer for this search.
        String id = answers.get(answers.size() - 1).get("messageId").getAsString();

        tap(result, R.id.mRelativeLike);
        assertTrue(AppRunner.idleUntil(() -> backend().marked("wordLike", userId(), id)));
        // Disliking after liking must store the dislike and clear the like, which the next line
        // checks.
        tap(result, R.id.mRelativeNoLike);
        assertTrue(AppRunner.idleUntil(() -> backend().marked("wordDislike", userId(), id)));
        assertFalse(backend().marked("wordLike", userId(), id));

        // The settle keeps the click outside the screen's 500 ms double-click guard, since
        // AppRunner.click is used here instead of tap.
        AppRunner.settle(600);
        AppRunner.click(result.findViewById(R.id.tvLanguage2), "English");
        // Tapping the language label is expected to open a picker dialog that lists a Chinese
        // language option.
        assertTrue(AppRunner.idleUntil(() -> dialogShows("简体中文")));
    }

    /** ASK-8: an organization search lists the matches; a result opens its detail, which follows it. */
    @Test
    public void organizationSearchOpensAResultAndItsDetail() {
        // Signs in so that the follow below is stored for "U1".
        AppRunner.signIn("ananda@example.com", "ananda1");
        Activity search = openCard(askTab(), "Ask an Organization");
        type(search, R.id.ed_search, "meditation");
        tap(search, "Search");
        Activity list = AppRunner.next(search, 3000);
        assertTrue(list instanceof AskBuddhaEnterpriseListActivity);
        assertTrue(shows(list, "Lotus Publishing") && shows(list, "Quiet Mountain Retreat"));

        Activity detail = clickRow(list, list.findViewById(R.id.mRecyclerView), "Quiet Mountain Retreat");
        assertTrue(detail instanceof AskEnterpriseDetailActivity);
        assertTrue(shows(detail, "Quiet Mountain Retreat"));
        boolean followed = backend().marked("merchantFollow", "U1", "MC2");
        // Taps whichever label the detail shows for the current state, then only expects that
        // state to flip.
        tap(detail, followed ? "Unfollow" : "Follow");
        assertTrue(AppRunner.idleUntil(() -> backend().marked("merchantFollow", "U1", "MC2") != followed));
    }

    /** ASK-9: the camera scan uploads a frame, offers the recognised words and hands the chosen one back to the search. */
    @Test
    public void textScanHandsTheChosenWordBackToTheSearch() throws Exception {
        Activity search = wordSearch();
        // Camera and storage permissions are granted before the scanner opens, so no permission
        // prompt stands in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File page = File.createTempFile("page", ".png");
        page.deleteOnExit();
        // The UTF-8 hint makes the QR code carry the non-ASCII characters as UTF-8 bytes.
        BitMatrix code = new QRCodeWriter().encode("智慧 and 慈悲", BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Each module of the 300 by 300 code becomes one pixel: black (0) where the matrix is set,
        // white (0xFFFFFF) elsewhere.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        ImageIO.write(img, "png", page);
        // The scanner screen is expected to take its camera frame from the file named by the
        // camera.scene property.
        System.setProperty("camera.scene", page.getPath());
        try {
            tap(search, R.id.ivWordCode);
            Activity scanner = AppRunner.next(search, 3000);
            assertTrue(scanner instanceof WordSearchCodeActivity);
            AppRunner.idleFor(1000);
            // After a second of idle, the recognised words are expected to appear in a dialog
            // whose list is mRecyclerView.
            assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            RecyclerView chars = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
            assertTrue(AppRunner.idleUntil(() -> row(chars, "慈悲") != null));
            AppRunner.click(row(chars, "慈悲"), "慈悲");
            clickInDialog(R.id.tvConfirm);
            assertTrue(scanner.isFinishing());
            // Confirming must close the scanner and put the chosen word into the search field.
            assertEquals("慈悲", ((EditText) search.findViewById(R.id.ed_search)).getText().toString());
        } finally {
            // Cleared even when an assertion fails, so later tests never see this scene.
            System.clearProperty("camera.scene");
        }
    }

    /** ASK-6, ASK-2: with the free quota used up, the word search and the chat offer membership instead of an answer. */
    @Test
    public void usedUpFreeQuotaOffersMembershipInsteadOfAnAnswer() {
        AppRunner.signIn("mei@example.com", "mei1234");
        JsonObject params = backend().params;
        // The original quotas are saved because the backend params are changed in place and would
        // otherwise keep the zero values.
        int searches = params.get("freeWordSearches").getAsInt(), questions = params.get("freeAiQuestions").getAsInt();
        params.addProperty("freeWordSearches", 0);
        params.addProperty("freeAiQuestions", 0);
        try {
            MainActivity main = askTab();
            Activity search = openCard(main, "Ask a Word");
            type(search, R.id.ed_search, "wisdom");
            tap(search, "Search");
            assertTrue(AppRunner.idleUntil(() -> dialogShows("used up")));
            // With no free searches left, a membership dialog appears and no result screen opens.
            assertNull(AppRunner.next(search, 500));
            // The word-search dialog is kept so the chat's dialog can be told apart as a new one.
            Dialog offer = ShadowDialog.getLatestDialog();

            Activity chat = openCard(main, "Ask Buddha");
            type(chat, R.id.mEtContent, "What is wisdom?");
            tap(chat, R.id.mBtnSend);
            // A different, newly shown "used up" dialog proves the chat made its own offer; the
            // answer marker must not appear.
            assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != offer && dialogShows("used up")));
            assertFalse(shows(chat, "wisdom) —"));
        } finally {
            // Restored in finally, so a failed assertion still leaves the quotas as they were.
            params.addProperty("freeWordSearches", searches);
            params.addProperty("freeAiQuestions", questions);
        }
    }
}
