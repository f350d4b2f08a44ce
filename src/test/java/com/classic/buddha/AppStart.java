package com.classic.buddha;

import android.app.Activity;

import com.classic.buddha.ui.activity.WelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (README): launches WelActivity, lets the app run on its own against the
 * stand-in servers, and prints each screen it reaches up to the first one that waits for the user.
 * Not part of the test run; start it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("stand-in backend on 127.0.0.1:" + AppRunner.servers().httpPort()
                + ", chat on 127.0.0.1:" + AppRunner.servers().chatPort());
        Activity screen = AppRunner.launch(WelActivity.class);
        while (screen != null) {
            AppRunner.settle(2000);
            System.out.println("== " + screen.getClass().getName());
            for (String text : AppRunner.texts(screen)) {
                System.out.println("   " + text);
            }
            screen = AppRunner.next(screen, 8000);
        }
        System.out.println("== the last screen waits for the user");
    }
}
