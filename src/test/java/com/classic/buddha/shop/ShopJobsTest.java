/*
 * Runs the product store's flows under Robolectric: browsing and searching the catalogue, the
 * product detail's add-to-cart sheet, search history, cart checkout and wallet payment. The
 * effects are checked in the Backend's rows reached through backend(). Tests either open screens
 * from MainActivity or launch a product screen directly with its intent extras, and each signed-in
 * test uses U1 or U2. Checkout tests read the wallet first and compare it afterwards, and the cart
 * test clears U2's cart rows first so that exactly its two products are present.
 */
package com.classic.buddha.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.aibw.activity.CodePayStateActivity;
import com.classic.buddha.ui.ask.product.OrderPayActivity;
import com.classic.buddha.ui.ask.product.ProductDetailActivity;
import com.classic.buddha.ui.ask.product.ProductListActivity;
import com.classic.buddha.ui.ask.product.SearchProductActivity;
import com.classic.buddha.ui.ask.product.SimpleProduct;
import com.classic.buddha.ui.ask.product.shoppincar.ProductShoppingCarActivity;
import com.classic.buddha.ui.ask.viewmodels.ProductViewModel;
import com.classic.buddha.ui.mine.activity.MyWalletActivity;
import com.google.gson.JsonObject;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SHOP-1 to SHOP-5: the product store against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @After
    public void finish() {
        AppRunner.finish();
    }

    /** SHOP-1: the Ask tab's "Products" card opens the catalogue; a keyword leaves only the products that match. */
    @Test
    @Config(qualifiers = "h1000dp") // all the cards in view, as on a phone
    public void browseTheCatalogue() {
        // MainActivity is launched without signing in, so the catalogue is reached as a guest.
        MainActivity main = AppRunner.launch(MainActivity.class);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Products")));
        AppRunner.click(main.getWindow().getDecorView(), "Products");
        Activity list = AppRunner.next(main, 2000);
        assertTrue(list instanceof ProductListActivity);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(list).contains("Code plaque")));
        assertTrue(AppRunner.texts(list).contains("Code sticker pack"));

        ((EditText) list.findViewById(R.id.edSearch)).setText("sticker");
        list.findViewById(R.id.tvSearch).performClick();
        // After the keyword search, the product that does not match must drop out, while the
        // matching one stays.
        assertTrue(AppRunner.idleUntil(() -> !AppRunner.texts(list).contains("Code plaque")));
        assertTrue(AppRunner.texts(list).contains("Code sticker pack"));
    }

    /** SHOP-2: a product of the catalogue opens its detail, and "add to cart" puts the count chosen in the signed-in user's cart. */
    @Test
    public void productDetailAddsToTheCart() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        Activity list = AppRunner.launch(ProductListActivity.class, new Intent().putExtra("budda", 1));
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(list).contains("Code plaque")));
        AppRunner.click(list.getWindow().getDecorView(), "Code plaque");
        Activity detail = AppRunner.next(list, 2000);
        assertTrue(detail instanceof ProductDetailActivity);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(detail).contains("$15.99")));
        assertTrue(AppRunner.texts(detail).contains("Code plaque"));

        // Cart rows are keyed by user id and product id. A missing row counts as 0, so the check
        // works whether or not PR7 is already in U1's cart.
        JsonObject before = backend().find("productCarts", "key", "U1/PR7");
        int count = before == null ? 0 : before.get("productCount").getAsInt();
        detail.findViewById(R.id.tv_select).performClick();
        AppRunner.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) sheet.findViewById(R.id.tv_product_name)).getText().toString().contains("Code plaque"));
        // One tap on ivAdd must add two, so the sheet's count starts at 1. For example, with 3
        // already in the cart, the wait ends when the row reads 5.
        sheet.findViewById(R.id.ivAdd).performClick();
        sheet.findViewById(R.id.btn_add_shopping_car).performClick();
        assertTrue(AppRunner.idleUntil(() -> backend().find("productCarts", "key", "U1/PR7") != null
                && backend().find("productCarts", "key", "U1/PR7").get("productCount").getAsInt() == count + 2));
    }

    /** SHOP-3: a search on the product search screen opens the catalogue by its keyword and industry and keeps it in the history. */
    @Test
    public void searchProductsWithHistory() {
        AppRunner.signIn("mei@example.com", "mei1234");
        SearchProductActivity search = AppRunner.launch(SearchProductActivity.class);
        search.findViewById(R.id.tv_search_top).performClick();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(search).contains("Retail")));
        // The industry is picked from the list that tv_search_top opened, before the keyword is
        // typed.
        AppRunner.click(search.findViewById(R.id.mBigRecyclerView), "Retail");
        ((EditText) search.findViewById(R.id.edSearch)).setText("sticker");
        search.findViewById(R.id.tvSearch).performClick();

        Activity list = AppRunner.next(search, 2000);
        assertTrue(list instanceof ProductListActivity);
        // The chosen industry reaches the catalogue as the classify extra, which must read E21.
        assertEquals("E21", list.getIntent().getStringExtra(ProductListActivity.INTENT_CLASSIFY));
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(list).contains("Code sticker pack")));
        assertFalse(AppRunner.texts(list).contains("Code plaque"));

        SearchProductActivity again = AppRunner.launch(SearchProductActivity.class);
        RecyclerView history = again.findViewById(R.id.mHistoryRecyclerView);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(again).contains("sticker")));
        View row = AppRunner.row(history, "sticker");
        row.findViewById(R.id.iv_remove).performClick();
        // Removing the history row must delete U2's row for that word on the server, not only the
        // row shown on screen.
        assertTrue(AppRunner.idleUntil(() -> backend().where("history",
                h -> "U2".equals(h.get("userId").getAsString()) && "sticker".equals(h.get("wordName").getAsString())).isEmpty()));
    }

    /** SHOP-4 and SHOP-5: Mine's product cart with two products checks out the one selected, three of it, with a remark; all three are paid from the wallet and the row leaves the cart. */
    @Test
    public void cartChecksOutTheSelectedProduct() {
        AppRunner.signIn("mei@example.com", "mei1234");
        backend().rows("productCarts").removeIf(c -> "U2".equals(c.get("userId").getAsString()));
        // The products are put into the cart through ProductViewModel rather than the screens. The
        // test waits until the server holds both rows, PR2 with 3 and PR6 with 1.
        ProductViewModel model = new ProductViewModel();
        model.addShoppingCar("PR2", 3);
        model.addShoppingCar("PR6", 1);
        assertTrue(AppRunner.idleUntil(() -> backend().where("productCarts", c -> "U2".equals(c.get("userId").getAsString())).size() == 2));
        int wallet = backend().userByEmail("mei@example.com").get("wallet").getAsInt();

        MainActivity main = AppRunner.launch(MainActivity.class);
        ((EasyNavigationBar) main.findViewById(R.id.navigationBar)).selectTab(2, true);
        AppRunner.idle();
        main.findViewById(R.id.mIdCodeShopCart).performClick();
        Activity cart = AppRunner.next(main, 2000);
        assertTrue(cart instanceof ProductShoppingCarActivity);
        RecyclerView rows = cart.findViewById(R.id.rv_product);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(cart).containsAll(List.of("Sandalwood incense", "Verses audio book"))));

        cart.findViewById(R.id.tvPayAll).performClick();
        // With no row checked, pay-all must start no screen within 300.
        assertNull("nothing selected: stays", AppRunner.next(cart, 300));
        assertTrue(AppRunner.texts(AppRunner.row(rows, "Sandalwood incense")).contains("$12.99 ×3"));
        AppRunner.row(rows, "Sandalwood incense").findViewById(R.id.cb_check).performClick();
        cart.findViewById(R.id.tvPayAll).performClick();
        Activity pay = AppRunner.next(cart, 2000);
        assertTrue(pay instanceof OrderPayActivity);
        // Three of the checked product at $12.99 each give 3 × 12.99 = $38.97. The email field is
        // prefilled with the signed-in account's address.
        assertEquals("$38.97", ((TextView) pay.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("mei@example.com", ((TextView) pay.findViewById(R.id.et_email)).getText().toString());

        String remark = "Leave it at the gate " + System.nanoTime();
        ((EditText) pay.findViewById(R.id.et_mark)).setText(remark);
        pay.findViewById(R.id.tvPayAll).performClick();
        Activity state = AppRunner.next(pay, 5000);
        assertTrue(state instanceof CodePayStateActivity);
        assertTrue(AppRunner.texts(state).contains(App.getInstance().getLoaclLanguage().aigc_pay_success));
        // The wallet falls by 1299 per item, the $12.99 price in cents, which is 3897 for three.
        assertEquals(wallet - 3 * 1299, backend().userByEmail("mei@example.com").get("wallet").getAsInt());
        assertEquals("U2", backend().find("purchases", "remark", remark).get("userId").getAsString());
        assertEquals(3, backend().find("purchases", "remark", remark).get("productCount").getAsInt());

        // The cart receives RESULT_OK as it would when the pay screen returns. The paid row must
        // leave the cart while the unchecked product stays.
        shadowOf(cart).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        assertTrue(AppRunner.idleUntil(() -> !AppRunner.texts(cart).contains("Sandalwood incense")));
        assertTrue(AppRunner.texts(cart).contains("Verses audio book"));
    }

    /** SHOP-5 errors: a refused order shows the failure screen; one beyond the wallet balance offers a top-up; neither takes money. */
    @Test
    public void refusedCheckoutsTakeNothing() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        App.getInstance().setLoaclLanguage(App.getInstance().getLoaclLanguage()); // as SplashActivity does at the start
        int wallet = backend().userByEmail("ananda@example.com").get("wallet").getAsInt();
        ArrayList<SimpleProduct> order = new ArrayList<>();
        // The loop runs wallet / 4999 + 1 times, so the order always costs more than the wallet
        // holds. For example, a wallet of 12000 gives 12000 / 4999 = 2, so three items cost 14997.
        for (int i = 0; i <= wallet / 4999; i++) order.add(new SimpleProduct("PR4", 4, "", "Meditation course", "", 4999, 0, 1));
        Activity pay = AppRunner.launch(OrderPayActivity.class, new Intent().putParcelableArrayListExtra("Data", order));

        ((EditText) pay.findViewById(R.id.et_email)).setText("");
        // An order sent with an empty email is refused. The failure screen gets a false "Data"
        // extra (the default of true makes a missing extra fail the check), and the pay screen
        // stays open.
        pay.findViewById(R.id.tvPayAll).performClick();
        Activity failed = AppRunner.next(pay, 5000);
        assertTrue(failed instanceof CodePayStateActivity);
        assertFalse(failed.getIntent().getBooleanExtra("Data", true));
        assertFalse(pay.isFinishing());

        ((EditText) pay.findViewById(R.id.et_email)).setText("ananda@example.com");
        pay.findViewById(R.id.tvPayAll).performClick();
        assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(App.getInstance().getLoaclLanguage().aigc_pay_insufficient,
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Being short of funds shows the insufficient-balance dialog. It takes no money from the
        // wallet and starts no other screen within 300.
        assertEquals(wallet, backend().userByEmail("ananda@example.com").get("wallet").getAsInt());
        assertNull(AppRunner.next(pay, 300));

        // Confirming the dialog must open the wallet screen so the user can top up.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppRunner.next(pay, 2000) instanceof MyWalletActivity);
    }

    /**
     * The Backend is looked up again on each call instead of being stored in a field.
     */
    private static Backend backend() {
        return AppRunner.servers().backend();
    }
}
