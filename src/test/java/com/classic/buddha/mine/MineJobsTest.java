/*
 * Robolectric tests drive the app's Me tab screens against the Backend reached through
 * AppRunner.servers(), and check both the visible text and the rows that backend holds. Each test
 * creates its own account with freshUser and signs in through meTab. It then taps through the
 * screens, using AppRunner.next to get the screen that a tap opens. Card payments are entered with
 * enterCard, and the order is either left unpaid or settled by confirmPayment. The helpers user,
 * lastOrder, product and mark read or seed backend rows directly, and returnTo carries a finished
 * screen's result back to its caller.
 */
package com.classic.buddha.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.mine.activity.IncomeActivity;
import com.classic.buddha.ui.mine.activity.IncomeCashActivity;
import com.classic.buddha.ui.mine.activity.InvideActivity;
import com.classic.buddha.ui.mine.activity.MyChargeRecordActivity;
import com.classic.buddha.ui.mine.activity.MyFollowActivity;
import com.classic.buddha.ui.mine.activity.MyScoreActivity;
import com.classic.buddha.ui.mine.activity.MyScoreDetailActivity;
import com.classic.buddha.ui.mine.activity.MyWalletActivity;
import com.classic.buddha.ui.mine.shop.EditProductActivity;
import com.classic.buddha.ui.mine.shop.PersonShopActivity;
import com.classic.buddha.ui.mine.shop.ShopProductDetailActivity;
import com.classic.buddha.ui.third.CreateMemberActivity;
import com.classic.buddha.ui.third.ScorePayActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.classic.buddha.news.NewsJobsTest.openTab;
import static com.classic.buddha.news.NewsJobsTest.pickImages;
import static com.classic.buddha.news.NewsJobsTest.start;
import static com.classic.buddha.news.NewsJobsTest.tap;
import static com.classic.buddha.user.UserJobsTest.tapInDialog;
import static org.robolectric.Shadows.shadowOf;

/** MINE-1 to MINE-8 and PSHOP-1 to PSHOP-3: the Me tab against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MineJobsTest {

    /**
     * JUnit calls this after every test, including one whose assertions failed, so each test's
     * ending goes through AppRunner.finish.
     */
    @After
    public void finish() {
        AppRunner.finish();
    }

    /** MINE-1: the Me tab shows the signed-in account and its entries; a guest's tap on the wallet asks to log in. */
    @Test
    public void meTabShowsTheAccountAndGatesItsEntries() {
        // The account comes from freshUser, so its balances match the values freshUser sets
        // whatever other tests have spent.
        String email = freshUser("Hub");
        MainActivity main = meTab(email);
        JsonObject u = user(email);
        // The nick is the random one freshUser built. The chat id is read as an int, so a chatUid
        // of 10042 must show as "Chat ID: 10042".
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).containsAll(List.of(u.get("userNick").getAsString(),
                "Chat ID: " + u.get("chatUid").getAsInt(), "Wallet", "Credits", "Personal Shop", "Follow"))));
        tap(main, "Credits");
        assertTrue(AppRunner.next(main, 2000) instanceof MyScoreActivity);

        // Clearing the IS_LOGIN preference turns the open session into a guest without leaving the
        // screen. The settle gives the tab time to react before the tap.
        SharePreferceUtils.saveBoolean("IS_LOGIN", false);
        AppRunner.settle(800);
        tap(main, "Wallet");
        // The wallet must not open within 500 ms. The guest gets the latest dialog instead, and
        // that dialog must contain the localized login_in text.
        assertNull(AppRunner.next(main, 500));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(AppRunner.find(prompt.getWindow().getDecorView(), App.getInstance().getLoaclLanguage().login_in) != null);
    }

    /** MINE-2: the wallet shows its balance and top-ups; a Stripe top-up creates an order that stays unpaid. */
    @Test
    public void walletTopUpCreatesAnUnpaidOrder() {
        String email = freshUser("Wallet");
        MainActivity main = meTab(email);
        tap(main, "Wallet");
        MyWalletActivity wallet = (MyWalletActivity) AppRunner.next(main, 2000);
        // The wallet value of 5000 that freshUser sets must appear as "50.00", so the amount is
        // shown in hundredths with two decimals.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(wallet).containsAll(List.of("50.00", "$10.00", "$50.00"))));

        tap(wallet, "$10.00");
        tap(wallet, "Top up");
        tapInDialog("Card payment");
        ScorePayActivity pay = (ScorePayActivity) AppRunner.next(wallet, 3000);
        assertTrue(AppRunner.texts(pay).contains("$10.00"));
        JsonObject order = lastOrder(email);
        // These exact tradeIds and classify values are what the order for the $10.00 wallet top-up
        // must carry.
        assertEquals("11", order.get("tradeIds").getAsString());
        assertEquals(3, order.get("classify").getAsInt());

        enterCard(pay);
        AppRunner.click((View) pay.findViewById(R.id.cardInputWidget).getParent(), "Pay");
        AppRunner.idleFor(2000);
        // With no confirmation, the Pay tap must end in the localized main_failed toast. The
        // payment screen stays open, the order stays unpaid and the wallet keeps its 5000.
        assertEquals(App.getInstance().getLoaclLanguage().main_failed, ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(5000, user(email).get("wallet").getAsInt());
    }

    /** MINE-3: credits show the balance and packages; a Google Play purchase creates an order that stays unpaid. */
    @Test
    public void creditsPurchaseThroughGooglePlayStaysUnpaid() {
        String email = freshUser("Credits");
        MainActivity main = meTab(email);
        tap(main, "Credits");
        MyScoreActivity credits = (MyScoreActivity) AppRunner.next(main, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(credits).containsAll(List.of("100", "550Credits", "$4.99"))));

        tap(credits, "$4.99");
        tap(credits, "Top up");
        tapInDialog("Google Pay");
        // No screen opens on this path, so the test polls the orders rows until one belongs to
        // this user. Only then can lastOrder find it.
        assertTrue(AppRunner.idleUntil(() -> !AppRunner.servers().backend().where("orders", o -> o.get("userId").getAsString()
                .equals(user(email).get("userId").getAsString())).isEmpty()));
        JsonObject order = lastOrder(email);
        assertEquals("2", order.get("tradeIds").getAsString());
        assertEquals("2", order.get("payWay").getAsString());
        // After the settle, no new screen may open within 500 ms, and the credits score stays at
        // the 100 that freshUser set.
        AppRunner.settle(500);
        assertNull(AppRunner.next(credits, 500));
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(100, user(email).get("score").getAsInt());
    }

    /**
     * MINE-4: a credits purchase the provider confirms shows in the credits history, not in the wallet's, and in the
     * charge records (a screen with no entry in the app), on their second page once ten newer records come first.
     */
    @Test
    public void paidCreditsShowInTheHistory() throws Exception {
        String email = freshUser("History");
        MainActivity main = meTab(email);
        tap(main, "Credits");
        MyScoreActivity credits = (MyScoreActivity) AppRunner.next(main, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(credits).contains("$0.99")));
        tap(credits, "$0.99");
        tap(credits, "Top up");
        tapInDialog("Card payment");
        ScorePayActivity pay = (ScorePayActivity) AppRunner.next(credits, 3000);
        enterCard(pay);
        AppRunner.click((View) pay.findViewById(R.id.cardInputWidget).getParent(), "Pay");
        // The orderCode is read just after the Pay tap, so it is the order that this payment
        // created.
        confirmPayment(pay, lastOrder(email).get("orderCode").getAsString());
        assertTrue(pay.isFinishing());
        // The $0.99 package adds 100 credits, so the score moves from 100 to 200.
        assertEquals(200, user(email).get("score").getAsInt());

        tap(credits, "Details");
        MyScoreDetailActivity history = (MyScoreDetailActivity) AppRunner.next(credits, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(history).containsAll(List.of("Credits", "+100"))));
        // Launching the history with extra ID 1 shows the wallet history, and the purchase's +100
        // must not appear there.
        MyScoreDetailActivity wallet = AppRunner.launch(MyScoreDetailActivity.class, new Intent().putExtra("ID", 1));
        AppRunner.settle(1000);
        assertFalse(AppRunner.texts(wallet).contains("+100"));
        MyChargeRecordActivity records = AppRunner.launch(MyChargeRecordActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(records).contains("100Credits")));

        // The records screen is closed before the ten rows are added, so the new launch loads a
        // list that includes them.
        records.finish();
        for (int i = 1; i <= 10; i++) {
            JsonObject row = new JsonObject();
            // The scoreIds run from 800001 to 800010, and the values run from 1 to 10. The row
            // with value 10 lists first, while the 100-credit record is pushed past the first
            // page.
            row.addProperty("scoreId", 800_000 + i);
            row.addProperty("userId", user(email).get("userId").getAsString());
            row.addProperty("scoreClassify", 0);
            row.addProperty("scoreValue", i);
            AppRunner.servers().backend().rows("ledger").add(row);
        }
        MyChargeRecordActivity more = AppRunner.launch(MyChargeRecordActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(more).contains("10Credits")));
        assertFalse(AppRunner.texts(more).contains("100Credits"));
        // pullUp drags the refresh layout so that the next page loads, and that page must hold the
        // 100-credit record.
        pullUp(more.findViewById(R.id.mSwipeRefreshLayout));
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(more).contains("100Credits")));
    }

    /** Drags the list up past its end, as a user pulls for the next page. */
    private static void pullUp(View layout) {
        // All the events share t as their down time, and each event time is an offset from t, so
        // the gesture reads as one continuous drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        // The moves run y = 560, 520, ... 0, which is 15 moves of 40 px. Their times run from t+40
        // to t+600, rising as y falls, so the finger travels upward from the down point at y 600.
        for (int y = 560; y >= 0; y -= 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The UP event comes 100 ms after the last move, and the idle gives the page request a
        // second to finish.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 0, 0));
        AppRunner.idleFor(1000);
    }

    /** MINE-5: a membership paid by card: the stand-in answers unpaid, and once the provider confirms, the Me tab shows the membership. */
    @Test
    public void membershipBecomesActiveOnceThePaymentIsConfirmed() throws Exception {
        String email = freshUser("Member");
        // Only the sign-in is needed here, because the plans screen has no tap route and is
        // launched directly.
        meTab(email);
        CreateMemberActivity plans = AppRunner.launch(CreateMemberActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(plans).containsAll(List.of("Monthly member", "Yearly member"))));
        tap(plans, "Monthly member");
        tap(plans, "Purchase");
        tapInDialog("Card payment");
        ScorePayActivity pay = (ScorePayActivity) AppRunner.next(plans, 3000);
        assertTrue(AppRunner.texts(pay).contains("$9.99"));
        enterCard(pay);
        AppRunner.click((View) pay.findViewById(R.id.cardInputWidget).getParent(), "Pay");
        AppRunner.idleFor(2000);
        JsonObject order = lastOrder(email);
        assertEquals("unpaid", order.get("state").getAsString());
        // The expiry stays the "0" that freshUser set, because the unpaid order must not grant the
        // membership.
        assertEquals("0", user(email).get("userExpireDate").getAsString());

        confirmPayment(pay, order.get("orderCode").getAsString());
        // Once the confirmation arrives, the payment screen must lead to a MainActivity, where the
        // Me tab is reopened.
        Activity home = AppRunner.next(pay, 2000);
        assertTrue(home instanceof MainActivity);
        openTab(home, "Me");
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(home).contains("Member until")));
        // The membership must also be stored in the user_IsMember preference as 1, with 0 read
        // when the preference is absent.
        assertEquals(1, SharePreferceUtils.getInt("user_IsMember", 0));
    }

    /** MINE-6: the invitation screen (no entry in the app) shows the invite code and the users invited with it. */
    @Test
    public void invitationScreenListsInvitedUsers() {
        String email = freshUser("Inviter");
        String invited = freshUser("Invited");
        // This changes the row that user returns, so the link only counts if userByEmail hands
        // back the stored object. The inviter's userId goes into the invited user's inviterId.
        user(invited).addProperty("inviterId", user(email).get("userId").getAsString());
        meTab(email);
        InvideActivity invite = AppRunner.launch(InvideActivity.class);
        String code = user(email).get("userInviteCode").getAsString();
        // "(1)" is the count of invited users, and both the nick and the email of the one invited
        // account must be listed.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(invite).containsAll(List.of(code, "(1)",
                user(invited).get("userNick").getAsString(), invited))));
    }

    /** MINE-7: the income screen (no entry in the app) opens the withdrawal form, whose submit has no endpoint. */
    @Test
    public void incomeScreenOpensTheWithdrawalForm() {
        meTab(freshUser("Income"));
        IncomeActivity income = AppRunner.launch(IncomeActivity.class);
        tap(income, "Withdraw");
        Activity cash = AppRunner.next(income, 2000);
        assertTrue(cash instanceof IncomeCashActivity);
        assertTrue(AppRunner.texts(cash).contains("Withdraw"));
        tap(cash, "Submit");
        // Submit must open no new screen within 500 ms.
        assertNull(AppRunner.next(cash, 500));
    }

    /** MINE-8: "Follow" lists the users and the masters followed, and unfollows a user. */
    @Test
    public void followsListUsersAndMastersAndUnfollow() {
        String email = freshUser("Fan");
        String id = user(email).get("userId").getAsString();
        Backend b = AppRunner.servers().backend();
        // Both marks belong to the new account and are added before sign-in, so the Follow list
        // loads them on its first fetch.
        b.rows("marks").add(mark("userFollow", id, "U1"));
        b.rows("marks").add(mark("masterFollow", id, "MS1"));
        MainActivity main = meTab(email);
        tap(main, "Follow");
        MyFollowActivity follows = (MyFollowActivity) AppRunner.next(main, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(follows).containsAll(List.of("Ananda", "Master Huineng"))));

        // The name's text view sits two levels below the row that holds its Follow button. The
        // click is then searched within that row only, so the master's button is not hit.
        View row = (View) AppRunner.find(follows.getWindow().getDecorView(), "Ananda").getParent().getParent();
        AppRunner.click(row, "Follow");
        // Only the user mark must go; the master follow is checked to stay.
        assertTrue(AppRunner.idleUntil(() -> !b.marked("userFollow", id, "U1")));
        assertTrue(b.marked("masterFollow", id, "MS1"));
    }

    /** PSHOP-1: the personal shop lists the account's own products, and its search filters them. */
    @Test
    public void personalShopListsOwnProductsAndSearches() {
        String email = freshUser("Seller");
        String id = user(email).get("userId").getAsString();
        product(id, "Lotus incense");
        product(id, "Bodhi leaf bookmark");
        MainActivity main = meTab(email);
        tap(main, "Personal Shop");
        PersonShopActivity shop = (PersonShopActivity) AppRunner.next(main, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(shop).containsAll(List.of("Lotus incense", "Bodhi leaf bookmark"))));
        // A name that was not added for this account must not appear in its shop.
        assertFalse(AppRunner.texts(shop).contains("Heart Sutra e-book"));

        ((EditText) shop.findViewById(R.id.edSearch)).setText("incense");
        tap(shop, "Search");
        assertTrue(AppRunner.idleUntil(() -> !AppRunner.texts(shop).contains("Bodhi leaf bookmark")));
        assertTrue(AppRunner.texts(shop).contains("Lotus incense"));
    }

    /** PSHOP-2: "add" opens the editor; a save without a name is refused, and one with a name, price and image is stored and listed. */
    @Test
    public void addingAProductStoresAndListsIt() throws Exception {
        String email = freshUser("Maker");
        MainActivity main = meTab(email);
        tap(main, "Personal Shop");
        PersonShopActivity shop = (PersonShopActivity) AppRunner.next(main, 2000);
        // The add control is the header's right image, and it opens a dialog of product kinds.
        shop.findViewById(R.id.ivHeadRightImage).performClick();
        AppRunner.idle();
        tapInDialog("Digital Products");
        EditProductActivity edit = (EditProductActivity) AppRunner.next(shop, 2000);
        ((EditText) edit.findViewById(R.id.et_price)).setText("12.5");
        ((EditText) edit.findViewById(R.id.etContent)).setText("Hand-made, one of a kind.");
        pickImages(edit, edit.findViewById(R.id.rvPostImage), 1);
        tap(edit, "Done");
        AppRunner.settle(1500);
        // This first Done has no title, so the editor must refuse it and stay open.
        assertFalse(edit.isFinishing());

        // The nanoTime suffix makes the name unique, so the find by productName hits this product
        // alone.
        String name = "Prayer flag " + System.nanoTime();
        ((EditText) edit.findViewById(R.id.et_title)).setText(name);
        tap(edit, "Done");
        assertTrue(AppRunner.idleUntil(edit::isFinishing));
        JsonObject stored = AppRunner.servers().backend().find("products", "productName", name);
        // The price "12.5" must be stored in hundredths, so it becomes 1250.
        assertEquals(1250, stored.get("productPrice").getAsInt());
        assertEquals(user(email).get("userId").getAsString(), stored.get("productOwnerCode").getAsString());
        // The stored intro image must point to a file the backend holds, and that file must be 5
        // bytes long.
        assertEquals(5, AppRunner.servers().backend().file(stored.get("productIntroduceImage").getAsString()).length);
        // The editor's result is handed back by hand, and the shop must then reload and list the
        // new name.
        returnTo(shop, edit);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(shop).contains(name)));
    }

    /** PSHOP-3: a product's detail, edited from its menu and then deleted, which takes it off the list. */
    @Test
    public void productDetailEditsAndDeletes() {
        String email = freshUser("Owner");
        JsonObject p = product(user(email).get("userId").getAsString(), "Singing bowl");
        Backend b = AppRunner.servers().backend();
        MainActivity main = meTab(email);
        tap(main, "Personal Shop");
        PersonShopActivity shop = (PersonShopActivity) AppRunner.next(main, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(shop).contains("Singing bowl")));
        tap(shop, "Singing bowl");
        ShopProductDetailActivity detail = (ShopProductDetailActivity) AppRunner.next(shop, 2000);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).containsAll(List.of("Singing bowl", "Seven metals."))));

        // The detail's menu is a popup window, reached through the application shadow's latest
        // popup.
        detail.findViewById(R.id.ivHeadRightImage).performClick();
        AppRunner.idle();
        AppRunner.click(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView(), "Edit");
        EditProductActivity edit = (EditProductActivity) AppRunner.next(detail, 2000);
        // The stored productPrice of 3000 that product sets must fill the price field as "30.00".
        assertEquals("30.00", ((EditText) edit.findViewById(R.id.et_price)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("Large singing bowl");
        tap(edit, "Done");
        assertTrue(AppRunner.idleUntil(edit::isFinishing));
        // This reads p, the very object added to the products rows. It passes only if the save
        // changes that stored object in place.
        assertEquals("Large singing bowl", p.get("productName").getAsString());
        returnTo(detail, edit);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).contains("Large singing bowl")));

        detail.findViewById(R.id.ivHeadRightImage).performClick();
        AppRunner.idle();
        AppRunner.click(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView(), "Delete");
        tapInDialog("Sure");
        assertTrue(AppRunner.idleUntil(detail::isFinishing));
        // After the confirmed delete, the find by productCode must return null.
        assertNull(b.find("products", "productCode", p.get("productCode").getAsString()));
        returnTo(shop, detail);
        assertTrue(AppRunner.idleUntil(() -> !AppRunner.texts(shop).contains("Large singing bowl")));
    }

    /** A new account of the stand-in (a copy of the seed's second user, with the seed's balances), so the tests that spend stay apart. */
    static String freshUser(String nick) {
        Backend b = AppRunner.servers().backend();
        // deepCopy keeps the seed user's row unchanged while the copy gets new ids and balances.
        JsonObject u = b.userByEmail("mei@example.com").deepCopy();
        // n is below 100,000,000, so it has at most eight digits. For nick "Hub" and n 42, the
        // copy gets userId "T42", chatUid 10042, nick "Hub 42" and invite code "INV42".
        long n = System.nanoTime() % 100_000_000L;
        String email = nick.toLowerCase() + n + "@example.com";
        u.addProperty("userId", "T" + n);
        u.addProperty("chatUid", 10_000 + n);
        u.addProperty("userEmail", email);
        u.addProperty("userNick", nick + " " + n);
        u.addProperty("userInviteCode", "INV" + n);
        u.addProperty("score", 100); // the seed's balances, whatever earlier tests spent
        u.addProperty("wallet", 5000);
        u.addProperty("userExpireDate", "0");
        // The new account can only be found by email once it is added to the users rows.
        b.rows("users").add(u);
        return email;
    }

    static JsonObject user(String email) {
        // This returns the backend's lookup itself, with no copy made here. Callers read live
        // values, such as the balances after a purchase.
        return AppRunner.servers().backend().userByEmail(email);
    }

    static JsonObject lastOrder(String email) {
        String id = user(email).get("userId").getAsString();
        // The orders are filtered to this user in row order, and the last one is taken as the
        // newest. With no orders, get(-1) throws IndexOutOfBoundsException.
        List<JsonObject> orders = AppRunner.servers().backend().where("orders", o -> id.equals(o.get("userId").getAsString()));
        return orders.get(orders.size() - 1);
    }

    /** Signs in (password of the seed's second user), starts as the app does, and opens the Me tab. */
    static MainActivity meTab(String email) {
        // Every account from freshUser copies the seed user's password, so the same password signs
        // in any of them.
        MainActivity main = start(email, "mei1234");
        openTab(main, "Me");
        return main;
    }

    /** A product of the account in the stand-in's store. */
    static JsonObject product(String ownerId, String name) {
        // n is below 1,000,000, so productId falls in 500000 to 1499999. productCode "T"+n is
        // unique as long as nanoTime differs between calls.
        long n = System.nanoTime() % 1_000_000L;
        JsonObject p = new JsonObject();
        p.addProperty("productId", 500_000 + n);
        p.addProperty("productCode", "T" + n);
        p.addProperty("productName", name);
        p.addProperty("productDesc", "Seven metals.");
        // The price is in hundredths, so 3000 shows as "30.00" in the editor.
        p.addProperty("productPrice", 3000);
        p.addProperty("productCategory", 1);
        p.addProperty("productState", 1);
        p.addProperty("productOwnerCode", ownerId);
        // The intro image and the details image share one URL under the backend's base URL.
        p.addProperty("productIntroduceImage", AppRunner.servers().backend().baseUrl() + "img/" + n + ".png");
        p.addProperty("productDetailsImage", AppRunner.servers().backend().baseUrl() + "img/" + n + ".png");
        p.addProperty("createTime", "2024-05-01 10:00:00");
        AppRunner.servers().backend().rows("products").add(p);
        return p;
    }

    /**
     * The mark is returned without being stored; callers add it to the marks rows themselves.
     */
    static JsonObject mark(String kind, String userId, String key) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("userId", userId);
        m.addProperty("key", key);
        m.addProperty("time", "2024-05-01 10:00:00");
        return m;
    }

    /** The test's own confirmation, as the card provider would give it: the stand-in marks the order paid and the payment screen hears Completed. */
    static void confirmPayment(ScorePayActivity pay, String orderCode) throws Exception {
        // The order is marked paid first, so any reload the Completed callback starts already sees
        // it paid.
        AppRunner.servers().backend().payOrder(orderCode);
        // paymentLauncher is private to ScorePayActivity, so it is read by reflection.
        Field launcher = ScorePayActivity.class.getDeclaredField("paymentLauncher");
        launcher.setAccessible(true);
        Object l = launcher.get(pay);
        // getDeclaredField searches only the launcher's runtime class, not its superclasses. It
        // throws NoSuchFieldException if that class does not declare a field named callback.
        Field callback = l.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((PaymentLauncher.PaymentResultCallback) callback.get(l)).onPaymentResult(new PaymentResult.Completed());
        // The idle lets the screen finish its reaction to Completed, such as closing, before the
        // caller asserts.
        AppRunner.idleFor(2000);
    }

    /** Hands the result of a finished screen back to the screen that started it, as the system does. */
    static void returnTo(Activity caller, Activity finished) {
        // The finished screen's intent, result code and result intent are passed to the caller's
        // onActivityResult through its shadow, and the idle lets the caller act on them.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppRunner.idle();
    }

    /** A valid test card in the card form of the payment screen. */
    static void enterCard(ScorePayActivity pay) {
        // The three EditText children at positions 0, 1 and 2 receive the card number, the expiry
        // and the CVC. This relies on the widget keeping that child order.
        ViewGroup card = pay.findViewById(R.id.cardInputWidget);
        ((EditText) card.getChildAt(0)).setText("4242424242424242");
        ((EditText) card.getChildAt(1)).setText("12/40");
        ((EditText) card.getChildAt(2)).setText("123");
    }
}
