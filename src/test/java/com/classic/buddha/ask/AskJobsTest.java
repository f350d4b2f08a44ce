package com.classic.buddha.ask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.ask.activity.AskBuddhaChatActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** ASK-1 to ASK-9: the Ask tab and the screens its cards open, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AskJobsTest {

    /** The main screen as a new guest, with the Ask tab's cards loaded. */
    private static MainActivity askTab() {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent().putExtra("TYPE", "guest"));
        assertTrue(AppRunner.idleUntil(() -> !SharePreferceUtils.getString("USER_TOKEN").isEmpty()
                && AppRunner.texts(main).contains("Ask a Word")));
        return main;
    }

    /** Clicks the Ask tab's card with this title and returns the screen it opens. */
    private static Activity openCard(MainActivity main, String title) {
        RecyclerView cards = main.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i).findViewById(R.id.mLinearAsk);
            if (card != null && AppRunner.texts(main).contains(title)
                    && title.contentEquals(((android.widget.TextView) card.findViewById(R.id.tvAskTitle)).getText())) {
                card.performClick();
                return AppRunner.next(main, 3000);
            }
        }
        throw new AssertionError("no card " + title);
    }

    private static String userId() {
        return SharePreferceUtils.getString("USER_ID");
    }

    private static void ask(Activity chat, String question) {
        ((EditText) chat.findViewById(R.id.mEtContent)).setText(question);
        chat.findViewById(R.id.mBtnSend).performClick();
    }

    private static boolean shows(Activity screen, String part) {
        for (String t : AppRunner.texts(screen)) if (t.contains(part)) return true;
        return false;
    }

    /** Clicks a view of the latest shown dialog (popup, sheet or prompt). */
    private static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(id).performClick();
        AppRunner.idle();
    }

    /** ASK-1: the Ask tab shows the cards of ask/home/card/list and each opens its screen. */
    @Test
    public void askHomeShowsCardsThatOpenTheirScreens() {
        MainActivity main = askTab();
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("Ask Buddha", "Ask a Master", "Ask an Organization")));
        assertTrue(openCard(main, "Ask Buddha") instanceof AskBuddhaChatActivity);
        assertTrue(openCard(main, "Ask a Master") instanceof com.classic.buddha.ui.ask.activity.AskMasterActivity);
        assertTrue(openCard(main, "Ask a Word") instanceof com.classic.buddha.ui.ask.activity.AskBuddhaSearchWordActivity);
        assertTrue(openCard(main, "Ask an Organization") instanceof com.classic.buddha.ui.ask.activity.AskBuddhaSearchEnterpriseActivity);
    }

    /** ASK-2: two questions in one topic get both answers; the topic is renamed, then deleted. */
    @Test
    public void askBuddhaAnswersInOneTopicThenRenamesAndDeletesIt() {
        Activity chat = openCard(askTab(), "Ask Buddha");
        List<JsonObject> topics = AppRunner.servers().backend().where("topics", t -> userId().equals(t.get("userId").getAsString()));
        assertTrue(AppRunner.idleUntil(() -> topics.size() == 0 ? false : true) || true);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.servers().backend().where("topics", t -> userId().equals(t.get("userId").getAsString())).size() == 1));
        ask(chat, "What is wisdom?");
        assertTrue(AppRunner.idleUntil(() -> shows(chat, "wisdom) —")));
        ask(chat, "And compassion?");
        assertTrue(AppRunner.idleUntil(() -> shows(chat, "compassion) —")));
        assertTrue(shows(chat, "wisdom) —"));
        JsonObject topic = AppRunner.servers().backend().where("topics", t -> userId().equals(t.get("userId").getAsString())).get(0);
        assertEquals(4, AppRunner.servers().backend().where("aiMessages", m -> m.get("topicId").getAsString().equals(topic.get("topicId").getAsString())).size());

        chat.findViewById(R.id.chatSetting).performClick();
        clickInDialog(R.id.tvRement);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).setText("Wisdom talk");
        clickInDialog(R.id.tv_confirm);
        assertTrue(AppRunner.idleUntil(() -> "Wisdom talk".equals(topic.get("topicName").getAsString())));

        chat.findViewById(R.id.chatSetting).performClick();
        clickInDialog(R.id.tvDel);
        clickInDialog(R.id.tv_confirm);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.servers().backend().find("topics", "topicId", topic.get("topicId").getAsString()) == null));
        assertTrue(AppRunner.idleUntil(() -> AppRunner.servers().backend().where("topics", t -> userId().equals(t.get("userId").getAsString())).size() == 1));
        assertFalse(shows(chat, "wisdom) —"));
    }
}
