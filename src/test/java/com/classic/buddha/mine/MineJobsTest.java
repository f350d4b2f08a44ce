package com.classic.buddha.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.activity.SplashActivity;
import com.classic.buddha.ui.mine.activity.MyWalletActivity;
import com.classic.buddha.ui.third.ScorePayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MINE-1 to MINE-8 and PSHOP-1 to PSHOP-3: the Me tab against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MineJobsTest {

    /** MINE-2: the wallet shows its balance and top-ups; a Stripe top-up creates an order that stays unpaid. */
    @Test
    public void walletTopUpCreatesAnUnpaidOrder() {
        String email = freshUser("Wallet");
        MainActivity main = meTab(email);
        main.findViewById(R.id.me_wallet).performClick();
        MyWalletActivity wallet = (MyWalletActivity) AppRunner.next(main, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(wallet).containsAll(List.of("50.00", "$10.00", "$50.00"))));

        tap(wallet, "$10.00");
        wallet.findViewById(R.id.tvInvest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_stripe_pay).performClick();
        ScorePayActivity pay = (ScorePayActivity) AppRunner.next(wallet, 3000);
        assertTrue(AppRunner.texts(pay).contains("$10.00"));
        JsonObject order = lastOrder(email);
        assertEquals("11", order.get("tradeIds").getAsString());
        assertEquals(3, order.get("classify").getAsInt());

        enterCard(pay);
        pay.findViewById(R.id.tv_ok).performClick();
        AppRunner.idleFor(2000);
        assertEquals(App.getInstance().getLoaclLanguage().main_failed, ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(5000, user(email).get("wallet").getAsInt());
    }

    /** A new account of the stand-in (a copy of the seed's second user), so the tests that spend stay apart. */
    static String freshUser(String nick) {
        Backend b = AppRunner.servers().backend();
        JsonObject u = b.userByEmail("mei@example.com").deepCopy();
        long n = System.nanoTime() % 100_000_000L;
        String email = nick.toLowerCase() + n + "@example.com";
        u.addProperty("userId", "T" + n);
        u.addProperty("chatUid", 10_000 + n);
        u.addProperty("userEmail", email);
        u.addProperty("userNick", nick + " " + n);
        u.addProperty("userInviteCode", "INV" + n);
        b.rows("users").add(u);
        return email;
    }

    static JsonObject user(String email) {
        return AppRunner.servers().backend().userByEmail(email);
    }

    static JsonObject lastOrder(String email) {
        String id = user(email).get("userId").getAsString();
        List<JsonObject> orders = AppRunner.servers().backend().where("orders", o -> id.equals(o.get("userId").getAsString()));
        return orders.get(orders.size() - 1);
    }

    /** Signs in (password of the seed's second user), loads the UI texts through the splash screen, and opens the Me tab. */
    static MainActivity meTab(String email) {
        AppRunner.signIn(email, "mei1234");
        AppRunner.launch(SplashActivity.class);
        assertTrue(AppRunner.idleUntil(() -> App.getInstance().localLanguageBean != null));
        MainActivity main = AppRunner.launch(MainActivity.class);
        View tab = null;
        for (long end = System.currentTimeMillis() + 5000; tab == null && System.currentTimeMillis() < end; AppRunner.idle()) {
            tab = find(main.getWindow().getDecorView(), "Me", true);
        }
        ((View) tab.getParent()).performClick();
        AppRunner.idle();
        return main;
    }

    /** A valid test card in the card form of the payment screen. */
    static void enterCard(ScorePayActivity pay) {
        ViewGroup card = pay.findViewById(R.id.cardInputWidget);
        ((EditText) card.getChildAt(0)).setText("4242424242424242");
        ((EditText) card.getChildAt(1)).setText("12/40");
        ((EditText) card.getChildAt(2)).setText("123");
    }

    /** Taps the text where it shows: the nearest view that takes clicks gets the click. */
    static void tap(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text, false);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppRunner.idle();
    }

    /** The first shown TextView with this text; with tab, only the titles of the bottom tabs. */
    static View find(View v, String text, boolean tab) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (!tab || "title".equals(v.getTag())) && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, tab);
                if (f != null) return f;
            }
        }
        return null;
    }
}
