package com.classic.buddha.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CHAT-0 to CHAT-10: the Chats tab, two accounts on the stand-in chat server and backend. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private static int next = 71000;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private MainActivity main;

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /** CHAT-0: the chat connection logs in with the account's chat uid, and again after another account logs in. */
    @Test
    public void chatConnectsAsTheSignedInAccount() {
        JsonObject a = account("Asoka"), b = account("Bimba");
        signInAndOpenChats(a);
        assertFalse(SharePreferceUtils.getString("CHAT_TOKEN").isEmpty());

        signIn(b);
        assertTrue(AppRunner.idleUntil(() -> online(b) && !online(a)));
    }

    /** CHAT-9: a search by nickname finds the user, whose detail screen sends the friend request. */
    @Test
    public void searchFindsAUserAndSendsAFriendRequest() {
        JsonObject a = account("Channa"), b = account("Dhamma");
        signInAndOpenChats(a);
        main.findViewById(R.id.ivHeadRightImage).performClick();
        System.out.println(AppRunner.texts(main));
    }

    // ---- helpers ----

    /** A new registered account on the stand-in, with the password "pw1234". */
    private static JsonObject account(String nick) {
        int id = next++;
        JsonObject u = new JsonObject();
        u.addProperty("userId", "T" + id);
        u.addProperty("chatUid", id);
        u.addProperty("userEmail", "t" + id + "@chat.example");
        u.addProperty("userNick", nick + id);
        u.addProperty("pwd", md5("pw1234123456"));
        u.addProperty("userClassify", 1);
        u.addProperty("userLanguage", "en-US");
        u.addProperty("userExpireDate", "0");
        u.addProperty("userCountry", "Nepal");
        u.addProperty("userCity", "Lumbini");
        AppRunner.servers().backend().rows("users").add(u);
        return u;
    }

    private static String md5(String s) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int uid(JsonObject u) {
        return u.get("chatUid").getAsInt();
    }

    private static boolean online(JsonObject u) {
        return AppRunner.servers().chat().online().contains(uid(u));
    }

    private static void signIn(JsonObject u) {
        AppRunner.signIn(u.get("userEmail").getAsString(), "pw1234");
    }

    /** Signs in, starts the main screen (which opens the chat connection) and selects the Chats tab. */
    private void signInAndOpenChats(JsonObject u) {
        signIn(u);
        main = open(MainActivity.class, new Intent());
        assertTrue(AppRunner.idleUntil(() -> online(u) && !SharePreferceUtils.getString("CHAT_TOKEN").isEmpty()));
        AppRunner.idleUntil(() -> find(main.getWindow().getDecorView(), "Chats") != null);
        ((View) find(main.getWindow().getDecorView(), "Chats").getParent()).performClick();
        AppRunner.idle();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClassName("com.classic.buddha", type.getName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        AppRunner.idle();
        return c.get();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
