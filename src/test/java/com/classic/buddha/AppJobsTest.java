package com.classic.buddha;

import android.app.Activity;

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

    /** APP-2: a role from center/user/roles is stored and leads to the main screen. */
    @Test
    public void pickingARoleOpensTheMainScreen() {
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

    /** APP-3: the main shell shows its five tabs and stores the app parameters of core/getParam. */
    @Test
    public void mainScreenShowsFiveTabsAndStoresTheParameters() {
        MainActivity main = AppRunner.launch(MainActivity.class);
        String base = AppRunner.servers().backend().baseUrl();
        assertTrue(AppRunner.idleUntil(() -> !SharePreferceUtils.getString("helpCenter").isEmpty()));
        assertEquals(base + "pages/help", SharePreferceUtils.getString("helpCenter"));
        assertEquals(base + "share/word", SharePreferceUtils.getString("wordShare"));

        AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Chats"));
        assertTrue(AppRunner.texts(main).containsAll(java.util.Arrays.asList("Ask", "AIGC", "Me", "News", "Chats")));
    }
}
