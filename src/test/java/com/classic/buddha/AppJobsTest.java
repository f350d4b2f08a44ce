package com.classic.buddha;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.global.App;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.activity.SplashActivity;
import com.classic.buddha.ui.activity.WelActivity;
import com.classic.buddha.ui.user.IdentitySelectionActivity;
import com.classic.buddha.utils.SharePreferceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** APP-1 to APP-3: the start, the role choice and the main shell, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    @After
    public void finish() {
        AppRunner.finish();
    }

    /** APP-1: the launcher loads the UI strings, logs in as a guest and asks for a role. */
    @Test
    public void coldStartLoadsTextsLogsInAsGuestAndAsksForARole() {
        Activity splash = AppRunner.next(AppRunner.launch(WelActivity.class), 5000);
        assertTrue(splash instanceof SplashActivity);

        Activity roles = AppRunner.next(splash, 15000);
        assertTrue(roles instanceof IdentitySelectionActivity);
        assertFalse(SharePreferceUtils.getString("USER_TOKEN").isEmpty());
        String userId = SharePreferceUtils.getString("USER_ID");
        assertNotNull(AppRunner.servers().backend().find("users", "userId", userId));
        assertEquals("Buddha", App.getInstance().getLoaclLanguage().app_name);
    }

    /** APP-2: "Skip" goes on without a role; a role from center/user/roles is stored and leads to the main screen. */
    @Test
    public void pickingARoleOpensTheMainScreen() {
        IdentitySelectionActivity skipped = AppRunner.launch(IdentitySelectionActivity.class);
        AppRunner.click(skipped.getWindow().getDecorView(), "Skip");
        assertTrue(AppRunner.next(skipped, 2000) instanceof MainActivity);
        assertEquals("", SharePreferceUtils.getString("userRole"));

        IdentitySelectionActivity screen = AppRunner.launch(IdentitySelectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        assertTrue(AppRunner.idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0));
        assertTrue(AppRunner.texts(screen).contains("Clergy"));

        AppRunner.click(screen.getWindow().getDecorView(), "Next");
        assertNull("no role picked: stays", AppRunner.next(screen, 500));

        AppRunner.click(list, "Clergy");
        AppRunner.click(screen.getWindow().getDecorView(), "Next");
        assertEquals("clergy", SharePreferceUtils.getString("userRole"));
        assertTrue(AppRunner.next(screen, 2000) instanceof MainActivity);
    }

    /**
     * APP-3: the main shell shows its five tabs and stores the app parameters of core/getParam.
     * APP-6: then it asks once for consent to the privacy policy.
     */
    @Test
    public void mainScreenShowsFiveTabsAndStoresTheParameters() {
        AppRunner.servers(); // this test's preferences, not the cached ones of the last test
        SharePreferceUtils.setString("userRole", "believers");
        MainActivity main = (MainActivity) AppRunner.next(AppRunner.launch(SplashActivity.class), 15000);
        String base = AppRunner.servers().backend().baseUrl();
        assertTrue(AppRunner.idleUntil(() -> !SharePreferceUtils.getString("helpCenter").isEmpty()));
        assertEquals(base + "pages/help", SharePreferceUtils.getString("helpCenter"));
        assertEquals(base + "share/word", SharePreferceUtils.getString("wordShare"));

        AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Chats"));
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("Ask", "AIGC", "Me", "News", "Chats")));

        Dialog consent = ShadowDialog.getLatestDialog();
        AppRunner.click(consent.getWindow().getDecorView(), "I agree");
        assertFalse(consent.isShowing());
        SharePreferceUtils.setString("helpCenter", "");
        AppRunner.launch(MainActivity.class);
        assertTrue(AppRunner.idleUntil(() -> !SharePreferceUtils.getString("helpCenter").isEmpty()));
        assertEquals(consent, ShadowDialog.getLatestDialog());
    }
}
