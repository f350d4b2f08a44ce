package com.classic.buddha.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** NEWS-1 to NEWS-6: the News tab against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** NEWS-1: the News tab shows the feeds of user/post/postList. */
    @Test
    public void newsTabShowsTheFeeds() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        MainActivity main = AppRunner.launch(MainActivity.class);
        openTab(main, "News");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Morning reading")));
        System.out.println(AppRunner.texts(main));
    }

    /** Clicks the bottom tab with this title, as the user would. */
    static void openTab(Activity main, String title) {
        AppRunner.idleUntil(() -> find(main.getWindow().getDecorView(), title) != null);
        ((View) find(main.getWindow().getDecorView(), title).getParent()).performClick();
        AppRunner.idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && "title".equals(v.getTag()) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
