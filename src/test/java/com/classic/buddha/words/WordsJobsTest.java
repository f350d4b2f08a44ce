package com.classic.buddha.words;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.dialog.UIFormationPopDialog;
import com.classic.buddha.dialog.UITermDetailPopDialog;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.activity.SplashActivity;
import com.classic.buddha.ui.ask.activity.AskBuddhaSearchWordResultActivity;
import com.classic.buddha.ui.words.activity.WordActivity;
import com.classic.buddha.utils.SharePreferceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WORDS-1 to WORDS-5: the dictionary word page, opened from a dictionary search result, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that a whole word page lays out without scrolling.
@Config(qualifiers = "w360dp-h1600dp")
public class WordsJobsTest {

    @After
    public void finish() {
        AppRunner.finish();
    }

    /** WORDS-1: a search result's word opens its page with its definitions; a related word opens its own. */
    @Test
    public void wordPagesShowEachWordsDefinitions() {
        uiTexts();
        AppRunner.signIn("mei@example.com", "mei1234");
        Activity result = AppRunner.launch(AskBuddhaSearchWordResultActivity.class, new Intent()
                .putExtra("ID", "智慧").putExtra("IDS", "").putExtra("Data", "zh-CN").putExtra("DataS", "en-US"));
        assertTrue(until(() -> "智慧".contentEquals(((TextView) result.findViewById(R.id.tvWordTitle)).getText())));
        AppRunner.click(result.getWindow().getDecorView(), "智慧");
        Activity wisdom = AppRunner.next(result, 2000);
        assertTrue(wisdom instanceof WordActivity);
        assertEquals("W1", wisdom.getIntent().getStringExtra("ID"));
        showTab(wisdom, "Explanation");
        assertTrue(shows(wisdom, "明辨事理、洞察真相的能力。"));
        assertFalse(AppRunner.texts(wisdom).contains("梵语音译，意为通达真理的智慧。"));

        showTab(wisdom, "Words");
        AppRunner.click(wisdom.findViewById(R.id.mViewPager), "般若");
        Activity prajna = AppRunner.next(wisdom, 2000);
        assertTrue(prajna instanceof WordActivity);
        assertEquals("W2", prajna.getIntent().getStringExtra("ID"));
        showTab(prajna, "Explanation");
        assertTrue(shows(prajna, "梵语音译，意为通达真理的智慧。"));
        assertFalse(AppRunner.texts(prajna).contains("明辨事理、洞察真相的能力。"));
    }

    /** WORDS-2: a character's part of speech opens its term detail; the formation link lists the word's formations. */
    @Test
    public void termDetailAndWordFormationOpenTheirDialogs() {
        Activity word = word("W1", "智慧");
        AppRunner.tap(word.findViewById(R.id.mLinearAvertView).findViewById(R.id.mReleateWordTop));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof UITermDetailPopDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("Noun", text(ShadowDialog.getLatestDialog(), R.id.tv_name2));
        ShadowDialog.getLatestDialog().dismiss();

        AppRunner.click(word.getWindow().getDecorView(), "Coordinate compound");
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof UIFormationPopDialog));
        Dialog formations = ShadowDialog.getLatestDialog();
        assertEquals("智慧之光", text(formations, R.id.tv_name));
        assertEquals("智慧海", text(formations, R.id.tv_name2));
    }

    /** WORDS-3: opening a word as a signed-in user marks it learned on the stand-in. */
    @Test
    public void openingAWordMarksItLearned() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        assertFalse(backend().marked("wordLearn", "U1", "W6"));
        word("W6", "禅定");
        assertTrue(until(() -> backend().marked("wordLearn", "U1", "W6")));
    }

    /** WORDS-4: the collect button collects the word, and a second tap cancels it. */
    @Test
    public void collectThenCancelAWord() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        Activity word = word("W5", "涅槃");
        AppRunner.tap(word.findViewById(R.id.iv_word_collect));
        assertTrue(until(() -> backend().marked("wordCollect", "U1", "W5")));
        AppRunner.settle(600);
        AppRunner.idleFor(600);
        AppRunner.tap(word.findViewById(R.id.iv_word_collect));
        assertTrue(until(() -> !backend().marked("wordCollect", "U1", "W5")));
    }

    /** WORDS-5: the share button asks for the word's link and hands it to the system's share chooser. */
    @Test
    public void shareButtonOpensTheShareChooser() {
        Activity word = word("W3", "慈悲");
        AppRunner.tap(word.findViewById(R.id.iv_word_shared));
        assertTrue(until(() -> shadowOf(word).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(word).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(backend().baseUrl() + "share/word?wordCode=W3", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- helpers ----

    /** Starts the app's splash screen, which loads the UI texts and then signs in a guest, and waits for both. */
    private static void uiTexts() {
        AppRunner.launch(SplashActivity.class);
        assertTrue(until(() -> App.getInstance().localLanguageBean != null && !SharePreferceUtils.getString("USER_TOKEN").isEmpty()));
    }

    /** Lets the looper, its clock (layout passes, delayed posts) and the request threads run until the condition holds. */
    private static boolean until(BooleanSupplier condition) {
        return AppRunner.idleUntil(() -> {
            AppRunner.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    private static Backend backend() {
        return AppRunner.servers().backend();
    }


    /** The word page with the extras its word lists send, once the detail has shown. */
    private static WordActivity word(String code, String name) {
        AppRunner.servers(); // this test's preferences, not the cached ones of the last test
        if (SharePreferceUtils.getString("USER_TOKEN").isEmpty()) AppRunner.signIn("mei@example.com", "mei1234");
        WordActivity word = AppRunner.launch(WordActivity.class, new Intent().putExtra("ID", code).putExtra("Data", name));
        assertTrue(until(() -> word.getWordDetailModels() != null && word.findViewById(R.id.linear_main).getVisibility() == View.VISIBLE));
        return word;
    }

    /** Selects the page of the word's tab pager with this title and lets it load. */
    private static void showTab(Activity word, String title) {
        ViewPager pager = word.findViewById(R.id.mViewPager);
        assertTrue("tabs " + (pager.getAdapter() == null ? null : titles(pager)) + " of " + word.getIntent().getStringExtra("ID"),
                until(() -> pager.getAdapter() != null && titles(pager).contains(title)));
        pager.setCurrentItem(titles(pager).indexOf(title));
        AppRunner.idleFor(300);
    }

    private static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        return out;
    }

    private static boolean shows(Activity screen, String text) {
        return until(() -> AppRunner.texts(screen).contains(text));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
