/*
 * Opens SettingActivity directly and checks what each of its rows does: stored language and voice
 * choices, the relaunch after a language change, the update dialog, the pages opened in
 * WebViewActivity, clearing the cache, and which rows are shown. Every test starts from
 * UserJobsTest.freshStart and ends with AppRunner.finish. chooseLanguage follows a language change
 * through the relaunch and hands back a new settings screen. page and versionPopup turn a row
 * click into an address or a dialog that can be checked.
 */
package com.classic.buddha.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.global.StringConstant;
import com.classic.buddha.ui.activity.WelActivity;
import com.classic.buddha.ui.setting.SettingActivity;
import com.classic.buddha.ui.setting.WebViewActivity;
import com.classic.buddha.user.UserJobsTest;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SET-1 … SET-7: the settings screen, from its rows, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @After
    public void finish() {
        AppRunner.finish();
    }

    @Before
    public void startTheApp() {
        // SET-7 expects no signed-in user right after this runs, because its first screen must
        // hide the account rows.
        UserJobsTest.freshStart();
    }

    /** SET-1: a chosen language is stored, the app relaunches, and the screens show that language's texts. */
    @Test
    public void choosingALanguageRelaunchesTheAppInIt() {
        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        assertTrue(AppRunner.texts(settings).contains("Settings"));

        // chooseLanguage returns a newly launched settings screen, and the old one is not used
        // again, so the texts checked come from the relaunched app.
        settings = chooseLanguage(settings, "简体中文");
        assertTrue(AppRunner.texts(settings).contains("设置"));
        // Either label in the chosen language is accepted as proof that the row texts switched.
        assertTrue(AppRunner.texts(settings).contains("修改密码") || AppRunner.texts(settings).contains("语言"));

        settings = chooseLanguage(settings, "English");
        assertTrue(AppRunner.texts(settings).contains("Settings"));
    }

    /** SET-2: the update popup shows only when the stand-in's version is newer than the app's. */
    @Test
    public void updatePopupFollowsTheServersVersion() {
        // version is the live object the Backend answers with, so changing it changes what later
        // checks receive. Its original code is saved so the finally block can put it back even if
        // an assertion fails.
        JsonObject version = AppRunner.servers().backend().version;
        String current = version.get("versionCode").getAsString();
        SettingActivity same;
        try {
            // same is launched and settled while the server still reports the current version. It
            // is used after the restore to show that no popup appears.
            same = AppRunner.launch(SettingActivity.class);
            AppRunner.settle(500);
            version.addProperty("versionCode", "1.3.0");
            SettingActivity newer = AppRunner.launch(SettingActivity.class);
            // The row is clicked again on each poll until a version popup shows, so a click made
            // before the screen was ready is retried.
            assertTrue(AppRunner.idleUntil(() -> {
                AppRunner.click(newer.getWindow().getDecorView(), "Check for updates");
                return versionPopup() != null;
            }));
            assertEquals("New version", ((TextView) versionPopup().findViewById(R.id.tv_version_title)).getText().toString());
        } finally {
            version.addProperty("versionCode", current);
        }
        // The popup is dismissed so versionPopup cannot find it again. The click on same then runs
        // against the restored version and must open nothing.
        versionPopup().dismiss();
        AppRunner.click(same.getWindow().getDecorView(), "Check for updates");
        AppRunner.idle();
        assertNull(versionPopup());
    }

    /** SET-3: the about, help and privacy rows open the pages that core/getParam names. */
    @Test
    public void aboutHelpAndPrivacyRowsOpenTheirPages() {
        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        // Each row's page address is built from the Backend's base URL, so the expected values
        // follow whichever address the server runs on.
        String base = AppRunner.servers().backend().baseUrl();
        assertEquals(base + "pages/about", page(settings, "About us"));
        assertEquals(base + "pages/help", page(settings, "Help center"));
        assertEquals(base + "pages/privacy", page(settings, "Privacy policy"));
    }

    /** SET-4: clearing the cache empties the cache and image folders. */
    @Test
    public void clearingTheCacheEmptiesTheCacheAndImageFolders() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        File cached = new File(settings.getCacheDir(), "page.html");
        File image = new File(StringConstant.getImageDir(), "saved.png");
        // createNewFile returns false for a file that already exists, so both files must be absent
        // before this line for the check to pass.
        assertTrue(cached.createNewFile() && image.createNewFile());

        AppRunner.click(settings.getWindow().getDecorView(), "Clear cache");
        // The files are checked right after the click, with no idling, so the clearing has to be
        // done by the time the click returns.
        assertFalse(cached.exists());
        assertFalse(image.exists());
    }

    /** SET-5: the voice and audio rows store their choice, and the screen shows it when opened again. */
    @Test
    public void voiceAndAudioChoicesAreStored() {
        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        View voice = settings.findViewById(R.id.rl_voice);
        // Both choices are clicked inside the voice row, with a 600 ms settle between them. Each
        // stored key must then read 1, where 0 means unset.
        AppRunner.click(voice, "Female");
        AppRunner.settle(600);
        AppRunner.click(voice, "English");
        assertEquals(1, SharePreferceUtils.getInt("VOICEPACK", 0));
        assertEquals(1, SharePreferceUtils.getInt("AUDIOTYPE", 0));

        SettingActivity again = AppRunner.launch(SettingActivity.class);
        // A newly launched screen has to restore the stored choice from preferences, marking
        // English as selected and Chinese as not selected.
        assertTrue(again.findViewById(R.id.tv_en).isSelected());
        assertFalse(again.findViewById(R.id.tv_cn).isSelected());
    }

    /** SET-6: the server switch row stays hidden. */
    @Test
    public void serverRowStaysHidden() {
        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.rl_select_service).getVisibility());
    }

    /** SET-7: the password, logout and delete rows show only for a logged-in user. */
    @Test
    public void accountRowsShowOnlyWhenLoggedIn() {
        SettingActivity guest = AppRunner.launch(SettingActivity.class);
        for (int id : new int[]{R.id.rl_password, R.id.setting_logout, R.id.setting_off}) {
            assertEquals(View.GONE, guest.findViewById(id).getVisibility());
        }
        // The second screen is launched after sign-in, so it reflects the logged-in state from its
        // start.
        AppRunner.signIn("mei@example.com", "mei1234");
        SettingActivity member = AppRunner.launch(SettingActivity.class);
        for (int id : new int[]{R.id.rl_password, R.id.setting_logout, R.id.setting_off}) {
            assertEquals(View.VISIBLE, member.findViewById(id).getVisibility());
        }
    }

    // ---- helpers ----

    /** Picks the language in the dialog, follows the relaunch to the first screen that waits, then opens the settings again. */
    private static SettingActivity chooseLanguage(SettingActivity settings, String name) {
        // The language label must be filled in before the row is clicked. The row is found by the
        // localized setting_language text, so this helper works from either language.
        assertTrue(AppRunner.idleUntil(() -> ((TextView) settings.findViewById(R.id.tv_language)).length() > 0));
        AppRunner.click(settings.getWindow().getDecorView(), App.getInstance().getLoaclLanguage().setting_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // Waiting for two rows means the dialog's language list has been laid out before a name is
        // clicked in it.
        assertTrue(AppRunner.idleUntil(() -> list.getChildCount() >= 2));
        AppRunner.click(list, name);

        // Picking a language must start WelActivity from the application. That intent is
        // relaunched, and the screen after the splash is awaited for up to 15000, as the relaunch
        // does.
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelActivity.class.getName(), relaunch.getComponent().getClassName());
        Activity splash = AppRunner.next(AppRunner.launch(WelActivity.class, relaunch), 5000);
        assertNotNull(AppRunner.next(splash, 15000));
        return AppRunner.launch(SettingActivity.class);
    }

    /** Taps the row until the page parameters have come, and returns the address the opened page loads. */
    private static String page(SettingActivity settings, String row) {
        assertTrue(AppRunner.idleUntil(() -> {
            AppRunner.click(settings.getWindow().getDecorView(), row);
            // peekNextStartedActivity does not consume the start, so AppRunner.next can still pick
            // it up below.
            return shadowOf(settings).peekNextStartedActivity() != null;
        }));
        Activity web = AppRunner.next(settings, 1000);
        assertTrue(web instanceof WebViewActivity);
        // The returned value is the last URL that the web page screen's WebView loaded.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Returns the latest dialog only if it is showing and holds the version title. A dismissed
     * dialog or any other dialog gives null.
     */
    private static Dialog versionPopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_version_title) != null ? dialog : null;
    }
}
