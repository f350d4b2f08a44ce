/*
 * Robolectric tests that drive the app's AI code, code cart and identity verification screens as a
 * user would, through AppRunner, against a Backend whose in-memory tables the tests seed and then
 * read back. Each test signs a user in, calls forget to clear that user's rows from the code
 * tables, and seeds only what its path needs, for example a verified company, a cart item or an
 * auth row. It then starts the app with main, taps by visible text, and follows each new screen
 * with AppRunner.next. It asserts both what the screens show and what the app wrote to the backend
 * rows. The tables outlive a single test, which is why forget runs first and why a changed wallet
 * is put back afterwards.
 */
package com.classic.buddha.aibw;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.activity.SplashActivity;
import com.classic.buddha.ui.aibw.activity.CodeDetailActivity;
import com.classic.buddha.ui.aibw.activity.CodeLanguageSelectActivity;
import com.classic.buddha.ui.aibw.activity.CodePayStateActivity;
import com.classic.buddha.ui.aibw.activity.CodePreviewDetailActivity;
import com.classic.buddha.ui.aibw.activity.CodeShopCartActivity;
import com.classic.buddha.ui.aibw.activity.CompanyInfoColorSelectActivity;
import com.classic.buddha.ui.aibw.activity.CompanyInfoOneActivity;
import com.classic.buddha.ui.aibw.activity.CompanyInfoTwoActivity;
import com.classic.buddha.ui.aibw.activity.PersonalCodeColorActivity;
import com.classic.buddha.ui.mine.activity.MyWalletActivity;
import com.classic.buddha.ui.mine.activity.MyWordCodeActivity;
import com.classic.buddha.ui.mine.fragment.FragmentMyCodeMerchant;
import com.classic.buddha.ui.mine.kyc.AuthResultFragment;
import com.classic.buddha.ui.mine.kyc.IdentityAuthHomeActivity;
import com.classic.buddha.ui.mine.kyc.RealNameGuideFragment;
import com.classic.buddha.ui.mine.kyc.UploadInfoFragment;
import com.classic.buddha.ui.mine.kyc.VideoAuthFragment;
import com.classic.buddha.ui.news.UserDetailActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.classic.buddha.news.NewsJobsTest.pickImages;
import static org.robolectric.Shadows.shadowOf;

/** AIBW-1 to AIBW-10 and KYC-1 (AIBW-11's rows do nothing): AI codes, the code cart and identity verification against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AibwJobsTest {

    /**
     * JUnit runs this after every test, including one whose assertion failed, so AppRunner's
     * finish step is never skipped.
     */
    @After
    public void finish() {
        AppRunner.finish();
    }

    /** AIBW-3 and AIBW-4: "company" on the AIGC tab, with no verified company yet, opens the licence form; the OCR fills it and the submit verifies the merchant. */
    @Test
    public void verifyAMerchantWithItsLicence() throws IOException {
        // Sign-in comes before main, because main's splash is meant to start a signed-in user.
        AppRunner.signIn("mei@example.com", "mei1234");
        // With no verified company on record for U2, Company Code leads to the licence form and
        // not to the code content form.
        forget("U2");
        MainActivity main = main(1);
        tap(main, "Company Code");
        // next waits up to 3000 ms for the screen the tap started and returns null if none
        // appears.
        Activity one = AppRunner.next(main, 3000);
        assertTrue(one instanceof CompanyInfoOneActivity);
        // The grants come before the image taps, because pick asserts that a picker was started
        // for a result.
        grantCamera();

        tap(one, "Business license");
        tap(one.findViewById(R.id.ivLicenseImage));
        // The asserts that follow expect the name and licence code to come back from the OCR step,
        // and both are taken from this file's lines.
        pick(one, file("licence.txt", "name: Lotus Lamps Ltd\nstartDate: 2020-01-02\nendDate: 2099-01-01\nbusinessLicenseCode: LIC-77\n"));
        // The OCR reply arrives asynchronously, so the test polls until the name field is filled.
        assertTrue(AppRunner.idleUntil(() -> "Lotus Lamps Ltd".equals(text(one, R.id.tvCompanyName))));
        assertEquals("LIC-77", text(one, R.id.tvNum));

        tap(one, "Type of organization");
        // Idles so the organization list is in place before a row is clicked by its text.
        AppRunner.idle();
        // Both the group and the item must be picked before Verify, because their labels and codes
        // are checked in the stored record below.
        AppRunner.click(one.findViewById(R.id.mTypeRecyclerView), "Culture and education");
        tap(one, "Industry");
        AppRunner.idle();
        AppRunner.click(one.findViewById(R.id.mSmailRecyclerView), "Publishing");
        tap(one, "Corporate Identity Card");
        tap(one.findViewById(R.id.ivCard1));
        pick(one, file("front.png", "front"));
        tap(one.findViewById(R.id.ivCard2));
        pick(one, file("back.png", "back"));

        tap(one, "Verify");
        // The form finishing is the sign that the submit succeeded.
        assertTrue(AppRunner.idleUntil(one::isFinishing));
        JsonObject info = backend().find("merchantAuths", "userId", "U2").getAsJsonObject("info");
        assertEquals("Lotus Lamps Ltd", info.get("merchantName").getAsString());
        // The industry is stored as a code rather than as the label that was picked, while the
        // category child keeps its label.
        assertEquals("E11", info.get("merchantIndustrySubcategories").getAsString());
        assertEquals("Culture and education", info.get("merchantCategoryChild").getAsString());
    }

    /** AIBW-3, AIBW-5 and AIBW-6: a verified company fills in its code content, previews it, styles it and adds it to the code cart, with the name the preview shows. */
    @Test
    public void fillPreviewAndAddTheMerchantCode() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        forget("U1");
        // A licence valid for three more years makes Company Code open the content form already
        // filled with the company.
        verifiedMerchant("U1", "Bodhi Books", 3);
        MainActivity main = main(1);
        tap(main, "Company Code");
        Activity two = AppRunner.next(main, 3000);
        assertTrue(two instanceof CompanyInfoTwoActivity);
        // The name is prefilled from the merchantAuths row that verifiedMerchant seeded.
        assertEquals("Bodhi Books", text(two, R.id.tvCompanyName));

        ((EditText) two.findViewById(R.id.tvCompanyMsg)).setText("Books on daily practice");
        ((EditText) two.findViewById(R.id.tvCompanyAddress)).setText("1 Lotus Road");
        tap(two, "Preview");
        Activity preview = AppRunner.next(two, 2000);
        assertTrue(preview instanceof CodePreviewDetailActivity);
        assertTrue(AppRunner.texts(preview).containsAll(List.of("Bodhi Books", "Books on daily practice", "1 Lotus Road")));

        tap(preview, "Next");
        Activity style = AppRunner.next(preview, 2000);
        assertTrue(style instanceof CompanyInfoColorSelectActivity);
        tap(style, "Add to Cart");
        // The wait is longer here, because adding to the cart goes through the backend before the
        // cart screen opens.
        Activity cart = AppRunner.next(style, 5000);
        assertTrue(cart instanceof CodeShopCartActivity);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(cart).contains("Bodhi Books")));
        JsonObject item = backend().find("codeCarts", "userId", "U1");
        assertEquals("merchant", item.get("bwcodeEntity").getAsString());
        // Money is in cents, so 2990 is a one-year merchant code at 29.90.
        assertEquals(2990, item.get("orderMoney").getAsInt());
        JsonObject code = backend().find("merchantCodes", "userId", "U1").getAsJsonObject("data");
        assertEquals("Books on daily practice", code.getAsJsonArray("languageList").get(0).getAsJsonObject().get("merchantDesc").getAsString());
        JsonObject graphic = code.getAsJsonArray("graphicList").get(0).getAsJsonObject();
        // merchantData seeds an empty graphic code, so a value starting with http shows that the
        // app stored a link for the styled code.
        assertTrue(graphic.get("merchantGraphicCode").getAsString().startsWith("http"));
        assertEquals("Bodhi Books", graphic.get("merchantGraphicForeignLanguageName").getAsString());
    }

    /** AIBW-3 again from the cart: re-editing a code keeps its saved picture when another is added. */
    @Test
    public void reeditingACartCodeKeepsItsSavedPicture() throws Exception {
        AppRunner.signIn("ananda@example.com", "ananda1");
        forget("U1");
        verifiedMerchant("U1", "Bodhi Books", 3);
        cartItem("U1", "Bodhi Books");
        // The image list of post 1 serves as a picture URL that is already saved on the backend.
        String saved = backend().find("posts", "postId", 1).get("postImages").getAsString();
        JsonObject item = backend().find("codeCarts", "userId", "U1");
        // bwcodeData is held as a JSON string inside the row, so it is parsed, edited and written
        // back as a string.
        JsonObject data = JsonParser.parseString(item.get("bwcodeData").getAsString()).getAsJsonObject();
        data.getAsJsonArray("languageList").get(0).getAsJsonObject().addProperty("merchantImage", saved);
        // The test edits this row object directly, and below it reads the same object to see what
        // the app wrote back.
        item.addProperty("bwcodeData", data.toString());
        Activity cart = openCodeCart();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(cart).contains("Bodhi Books")));
        // The row's setting icon opens a dialog, and its tvRement view leads back into the content
        // form for this code.
        AppRunner.row(cart.findViewById(R.id.mRecyclerView), "Bodhi Books").findViewById(R.id.ivCodeSetting).performClick();
        AppRunner.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRement).performClick();
        Activity two = AppRunner.next(cart, 2000);
        assertTrue(two instanceof CompanyInfoTwoActivity);

        two.findViewById(R.id.tvCompanyAddImage).performClick();
        AppRunner.idle();
        // pickImages adds one new picture through the image grid's picker.
        pickImages(two, two.findViewById(R.id.mImageRecyclerView), 1);
        AppRunner.settle(2000);
        tap(two, "Preview");
        Activity preview = AppRunner.next(two, 2000);
        tap(preview, "Next");
        Activity style = AppRunner.next(preview, 2000);
        tap(style, "Add to Cart");
        // Polls until the stored list holds two pictures, the saved one and the new one.
        assertTrue(AppRunner.idleUntil(() -> cartPictures(item).length == 2));
        // The saved picture keeps its first place ahead of the one just added.
        assertEquals(saved, cartPictures(item)[0]);
    }

    /**
     * Parses the row's bwcodeData string and splits merchantImage on commas, so "a,b" gives two
     * entries and a single URL gives an array of one.
     */
    private static String[] cartPictures(JsonObject cartItem) {
        JsonObject data = JsonParser.parseString(cartItem.get("bwcodeData").getAsString()).getAsJsonObject();
        return data.getAsJsonArray("languageList").get(0).getAsJsonObject().get("merchantImage").getAsString().split(",");
    }

    /** AIBW-8: Mine's code cart changes an item's years, which reprices it, and settles the selected item from the wallet. */
    @Test
    public void changeTheYearsAndSettleTheCart() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        forget("U1");
        cartItem("U1", "Bodhi Books");
        // 20000 cents is 200.00, which is enough for three years at 29.90.
        backend().userByEmail("ananda@example.com").addProperty("wallet", 20000);
        Activity cart = openCodeCart();
        RecyclerView rows = cart.findViewById(R.id.mRecyclerView);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(cart).contains("Bodhi Books")));

        // "1Year" is the row's current term, and tapping it opens the dialog of terms.
        AppRunner.click(AppRunner.row(rows, "Bodhi Books"), "1Year");
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "3Year");
        // Three years reprice the item to 3 × 2990 = 8970 cents.
        assertTrue(AppRunner.idleUntil(() -> backend().find("codeCarts", "userId", "U1").get("orderMoney").getAsInt() == 3 * 2990));
        // 8970 cents is shown as 89.70, so a text ending in it confirms that the screen repriced
        // the item too.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(cart).stream().anyMatch(t -> t.endsWith("89.70"))));

        tap(cart, "Check Out");
        // Check Out with no row selected must start no screen within 300 ms.
        assertNull("nothing selected: no settlement", AppRunner.next(cart, 300));
        CheckBox select = AppRunner.row(rows, "Bodhi Books").findViewById(R.id.icSelect);
        // The checkbox is set pressed before the click, in the state a finger would leave it.
        select.setPressed(true);
        select.performClick();
        tap(cart, "Check Out");
        Activity state = AppRunner.next(cart, 5000);
        assertTrue(state instanceof CodePayStateActivity);
        assertTrue(state.getIntent().getBooleanExtra("Data", false));
        // Payment takes 8970 from 20000, leaving 11030 cents.
        assertEquals(20000 - 8970, backend().userByEmail("ananda@example.com").get("wallet").getAsInt());
        // orderState moves from 0, the value cartItem seeds, to 1 once the item is paid.
        assertEquals(1, backend().find("codeCarts", "userId", "U1").get("orderState").getAsInt());
    }

    /** AIBW-8: settling with a short wallet takes nothing and offers the wallet. */
    @Test
    public void settlingWithAShortWalletOffersTheWallet() {
        AppRunner.signIn("mei@example.com", "mei1234");
        forget("U2");
        cartItem("U2", "Quiet Hall");
        JsonObject user = backend().userByEmail("mei@example.com");
        // The wallet is kept here because forget clears only the code tables, so a changed balance
        // would otherwise carry into later tests.
        int wallet = user.get("wallet").getAsInt();
        // 100 cents is far below the item's 2990.
        user.addProperty("wallet", 100);
        try {
            Activity cart = openCodeCart();
            RecyclerView rows = cart.findViewById(R.id.mRecyclerView);
            assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(cart).contains("Quiet Hall")));
            CheckBox select = AppRunner.row(rows, "Quiet Hall").findViewById(R.id.icSelect);
            select.setPressed(true);
            select.performClick();
            tap(cart, "Check Out");
            // Waits for the dialog that carries tv_confirm, the one a short wallet brings up.
            assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null));
            // Balance and order state are unchanged, so nothing was charged.
            assertEquals(100, user.get("wallet").getAsInt());
            assertEquals(0, backend().find("codeCarts", "userId", "U2").get("orderState").getAsInt());
            AppRunner.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Top up");
            assertTrue(AppRunner.next(cart, 2000) instanceof MyWalletActivity);
        } finally {
            // Restores the balance whether or not the asserts passed.
            user.addProperty("wallet", wallet);
        }
    }

    /** AIBW-1, AIBW-2, AIBW-8 and AIBW-9: with a verified identity, "personal" opens the code designer; the generated code goes to the cart, whose years take a tap, and "personal" then shows it. */
    @Test
    public void generateThePersonalCodeThenViewIt() {
        AppRunner.signIn("mei@example.com", "mei1234");
        forget("U2");
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", "U2");
        auth.addProperty("realNameAuth", true);
        // An auth row with realNameAuth true sends Personal Code to the designer instead of the
        // verification screens.
        backend().rows("auth").add(auth);
        MainActivity main = main(1);
        tap(main, "Personal Code");
        Activity design = AppRunner.next(main, 3000);
        assertTrue(design instanceof PersonalCodeColorActivity);
        // The English name is prefilled from the signed-in user.
        assertEquals("Mei", text(design, R.id.tvCompanyNameEnglish));

        ((EditText) design.findViewById(R.id.tvTranslateCompany)).setText("+86 571 1234");
        // A short idle lets the entered phone number settle before Confirm is tapped.
        AppRunner.idleFor(100);
        tap(design, "Confirm");
        assertTrue(AppRunner.idleUntil(design::isFinishing));
        JsonObject item = backend().find("codeCarts", "userId", "U2");
        assertEquals("personal", item.get("bwcodeEntity").getAsString());
        // 990 cents, 9.90, is the price of a one-year personal code.
        assertEquals(990, item.get("orderMoney").getAsInt());
        Activity cart = openCodeCart();
        // The row is found by the name "Mei" that the generated code carries.
        AppRunner.click(AppRunner.row(cart.findViewById(R.id.mRecyclerView), "Mei"), "1Year");

        // main is still open beneath the cart, and now that a personal code exists, Personal Code
        // opens its detail and not the designer.
        tap(main, "Personal Code");
        Activity detail = AppRunner.next(main, 3000);
        assertTrue(detail instanceof CodeDetailActivity);
        assertTrue(AppRunner.texts(detail).containsAll(List.of("Mei", "+86 571 1234")));
    }

    /** AIBW-7: "language" on a cart item translates the code's name, and the chosen language becomes a new cart item. */
    @Test
    public void translateACartCodeIntoAnotherLanguage() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        forget("U1");
        verifiedMerchant("U1", "Bodhi Books", 3);
        cartItem("U1", "Bodhi Books");
        Activity cart = openCodeCart();
        RecyclerView rows = cart.findViewById(R.id.mRecyclerView);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(cart).contains("Bodhi Books")));
        AppRunner.row(rows, "Bodhi Books").findViewById(R.id.ivCodeSetting).performClick();
        AppRunner.idle();
        AppRunner.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Language");
        Activity languages = AppRunner.next(cart, 2000);
        assertTrue(languages instanceof CodeLanguageSelectActivity);
        RecyclerView list = languages.findViewById(R.id.mRecyclerView);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(languages).contains("Français")));

        CheckBox french = AppRunner.row(list, "Français").findViewById(R.id.icSelect);
        french.setPressed(true);
        french.performClick();
        AppRunner.idle();
        tap(languages, "Confirm");
        assertTrue(AppRunner.idleUntil(languages::isFinishing));
        // cartItem seeded the original with "en", so the only row with fr-FR is the new translated
        // one.
        JsonObject added = backend().find("codeCarts", "languageCode", "fr-FR");
        assertEquals("U1", added.get("userId").getAsString());
        assertEquals("Bodhi Books", added.get("bwcodeName").getAsString());
    }

    /** AIBW-10: "my ID code" lists the user's personal code, which opens its owner's page, and the merchant's codes; renewing one puts it in the code cart. */
    @Test
    public void listMyCodesAndRenewOne() {
        AppRunner.signIn("ananda@example.com", "ananda1");
        forget("U1");
        verifiedMerchant("U1", "Bodhi Books", 3);
        JsonObject code = new JsonObject();
        code.addProperty("userId", "U1");
        code.add("data", JsonParser.parseString(merchantData("Bodhi Books", 3)));
        // Seeded merchant and personal codes give both pages of "my ID code" something to list.
        backend().rows("merchantCodes").add(code);
        JsonObject personal = new JsonObject();
        personal.addProperty("userId", "U1");
        personal.add("data", JsonParser.parseString("{\"info\":{\"userId\":\"U1\"},\"graphicList\":[{\"personalGraphicName\":\"Ananda's code\"}]}"));
        backend().rows("personalCodes").add(personal);

        // Tab 2 is Mine, which holds the ID code and code cart rows.
        MainActivity main = main(2);
        tap(main.findViewById(R.id.me_my_id_code));
        Activity mine = AppRunner.next(main, 2000);
        assertTrue(mine instanceof MyWordCodeActivity);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(mine).contains("Ananda's code")));
        AppRunner.click(mine.getWindow().getDecorView(), "Ananda's code");
        Activity owner = AppRunner.next(mine, 2000);
        assertTrue(owner instanceof UserDetailActivity);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(owner).contains("Ananda")));
        ((ViewPager) mine.findViewById(R.id.mViewPager)).setCurrentItem(1);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(mine).contains("Bodhi Books")));

        // The merchant page's list lives in its fragment, so it is found through the fragment
        // manager.
        RecyclerView merchants = merchantList(mine);
        AppRunner.row(merchants, "Bodhi Books").findViewById(R.id.ivCodeSetting).performClick();
        AppRunner.idle();
        AppRunner.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Renew");
        // The renewal term is picked from the dialog that Renew opens.
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "2Year");
        assertTrue(AppRunner.next(mine, 5000) instanceof CodeShopCartActivity);
        // forget cleared U1's earlier cart rows and this test seeds none, so the first match is
        // the renewal.
        JsonObject renewal = backend().find("codeCarts", "userId", "U1");
        // The term is stored as a count of years in a string, like the "1" that cartItem seeds.
        assertEquals("2", renewal.get("expirationDate").getAsString());
        // Two years cost 2 × 2990 = 5980 cents.
        assertEquals(2 * 2990, renewal.get("orderMoney").getAsInt());
    }

    /** KYC-1: "personal" without an identity opens the verification; an ID card and the video are submitted, and the home step then shows them as done. */
    @Test
    public void verifyTheIdentityWithIdCardAndVideo() throws Exception {
        AppRunner.signIn("mei@example.com", "mei1234");
        // With no auth row for U2, Personal Code opens the identity verification home.
        forget("U2");
        grantCamera();
        MainActivity main = main(1);
        tap(main, "Personal Code");
        Activity home = AppRunner.next(main, 3000);
        assertTrue(home instanceof IdentityAuthHomeActivity);
        // Waits for the home step to show its start button, which appears once the user's status
        // has loaded.
        assertTrue(AppRunner.idleUntil(() -> step(home).requireView().findViewById(R.id.btn_real_name_auth).getVisibility() == View.VISIBLE));

        AppRunner.click(step(home).requireView(), "Go to certification");
        AppRunner.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ID verification");
        assertTrue(step(home) instanceof RealNameGuideFragment);
        AppRunner.click(step(home).requireView(), "Begin");
        assertTrue(step(home) instanceof UploadInfoFragment);
        // Each tap on an image frame opens a picker that pick then answers with a file.
        step(home).requireView().findViewById(R.id.fl_person).performClick();
        pick(home, file("person.png", "person"));
        step(home).requireView().findViewById(R.id.fl_guohui).performClick();
        pick(home, file("emblem.png", "emblem"));
        AppRunner.click(step(home).requireView(), "Begin");
        // Begin is tapped twice from the upload step before the video step shows, as asserted
        // next.
        AppRunner.click(step(home).requireView(), "Begin");

        Fragment rec = step(home);
        assertTrue(rec instanceof VideoAuthFragment);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) rec.requireView().findViewById(R.id.mSurfaceview)).getFakeSurfaceHolder();
        // Iterates over a copy, so callbacks that register or unregister while surfaceCreated runs
        // cannot upset the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
        // A surface size is reported as the real display would, after creation.
        holder.emitSurfaceChanged(0, 640, 480);
        // The screen's private videoPath is read so the test can write the recording the camera
        // would have made.
        Field field = VideoAuthFragment.class.getDeclaredField("videoPath");
        field.setAccessible(true);
        String video = (String) field.get(rec);
        Files.write(new File(video).toPath(), "video".getBytes(StandardCharsets.UTF_8));
        // Registers a frame for that path so the media retriever returns a picture for the
        // recorded video.
        ShadowMediaMetadataRetriever.addFrame(video, new HashMap<>(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Gives the recording and the upload time to run before the result step is expected.
        AppRunner.idleFor(3000);
        assertTrue(AppRunner.idleUntil(() -> step(home) instanceof AuthResultFragment));
        JsonObject auth = backend().find("auth", "userId", "U2");
        assertTrue(auth.get("realNameAuth").getAsBoolean() && auth.get("videoAuth").getAsBoolean());
        // The ID card front is stored as an uploaded link.
        assertTrue(auth.get("userFrontIdCard").getAsString().startsWith("http"));

        ((EasyNavigationBar) main.findViewById(R.id.navigationBar)).selectTab(2, true);
        AppRunner.idle();
        tap(main.findViewById(R.id.me_Identity_authentication));
        Activity again = AppRunner.next(main, 2000);
        assertTrue(again instanceof IdentityAuthHomeActivity);
        assertTrue(AppRunner.idleUntil(() -> step(again).requireView().findViewById(R.id.iv_real_name_result).getVisibility() == View.VISIBLE));
        // Once verified, the start button is hidden and the result mark is shown instead.
        assertEquals(View.GONE, step(again).requireView().findViewById(R.id.btn_real_name_auth).getVisibility());
    }

    /** AIBW-3: a company whose licence has expired is told to update it and goes no further. */
    @Test
    public void anExpiredLicenceStopsTheMerchantCode() {
        AppRunner.signIn("mei@example.com", "mei1234");
        forget("U2");
        // years -1 gives an expiry date a year back plus a day, which is already past.
        verifiedMerchant("U2", "Old Temple Shop", -1);
        MainActivity main = main(1);
        tap(main, "Company Code");
        // No screen opens within 1500 ms, so the user goes no further.
        assertNull(AppRunner.next(main, 1500));
    }

    private static Backend backend() {
        return AppRunner.servers().backend();
    }

    /** A company the stand-in has verified for the user, its licence valid for the given years from today. */
    private static void verifiedMerchant(String userId, String name, int years) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        // Only the info object of the merchant data is kept, which is the shape of a merchantAuths
        // row.
        row.add("info", JsonParser.parseString(merchantData(name, years)).getAsJsonObject().get("info"));
        backend().rows("merchantAuths").add(row);
    }

    private static String merchantData(String name, int years) {
        // The date is years from today plus one day: 3 gives a date three years and a day ahead,
        // and -1 gives one that has already passed.
        String expire = LocalDate.now().plusYears(years).plusDays(1).toString();
        // The name appears as the company, the headquarters name and the graphic name, and the
        // graphic code starts empty.
        return "{\"info\":{\"merchantName\":\"" + name + "\",\"merchantBusinessLicenseCode\":\"LIC-1\",\"merchantProveExpireDate\":\"" + expire + "\"},"
                + "\"languageList\":[{\"languageCode\":\"en\",\"merchantHeadquartersName\":\"" + name + "\",\"merchantDesc\":\"Books\"}],"
                + "\"graphicList\":[{\"languageCode\":\"en\",\"merchantGraphicName\":\"" + name + "\",\"merchantGraphicCode\":\"\"}],\"isCreate\":true}";
    }

    /** A one-year merchant code waiting in the user's code cart, as "add to cart" leaves it. */
    private static void cartItem(String userId, String name) {
        // Ids start at 700000 and go one above the highest present: with rows 700000 and 700003
        // the next is 700004, and with none it is 700000.
        int id = 700000;
        for (JsonObject c : backend().rows("codeCarts")) id = Math.max(id, c.get("cartId").getAsInt() + 1);
        JsonObject row = new JsonObject();
        row.addProperty("cartId", id);
        row.addProperty("orderNo", "BW" + id);
        row.addProperty("userId", userId);
        row.addProperty("orderState", 0);
        row.addProperty("bwcodeEntity", "merchant");
        row.addProperty("bwcodeName", name);
        row.addProperty("cartType", 1);
        row.addProperty("tradeType", 1);
        row.addProperty("languageCode", "en");
        // "1" is a one-year term, matching the one-year price set below.
        row.addProperty("expirationDate", "1");
        row.addProperty("orderMoney", 2990);
        // bwcodeData is stored as a JSON string, not as a nested object, which is why readers
        // parse it again.
        row.addProperty("bwcodeData", merchantData(name, 3));
        backend().rows("codeCarts").add(row);
    }

    /** The app's start for a signed-in user who has chosen a role: the splash loads the labels, then the main screen shows the tab. */
    private static MainActivity main(int tab) {
        // The role is stored before the splash starts, so it is already in place when the splash
        // moves on.
        SharePreferceUtils.setString("userRole", "believers");
        Activity splash = AppRunner.launch(SplashActivity.class);
        // The cast fails if the splash leads anywhere but the main screen.
        MainActivity main = (MainActivity) AppRunner.next(splash, 5000);
        // The language labels being loaded shows the splash finished its start work.
        assertNotNull(App.getInstance().localLanguageBean);
        ((EasyNavigationBar) main.findViewById(R.id.navigationBar)).selectTab(tab, true);
        AppRunner.idle();
        return main;
    }

    /** A user's tap: the screens take a click only 0.5 s after the last one. */
    private static void tap(View view) {
        // Waiting 600 ms clears the 0.5 s gap the screens require between clicks, so no tap is
        // dropped.
        AppRunner.settle(600);
        view.performClick();
        AppRunner.idle();
    }

    /** A user's tap on the text the screen shows, 0.5 s after the last one. */
    private static void tap(Activity screen, String text) {
        AppRunner.settle(600);
        // Unlike the View tap, nothing idles afterwards, so callers follow with next, idle or
        // idleUntil.
        AppRunner.click(screen.getWindow().getDecorView(), text);
    }

    /** Mine's "code cart" row, as the user reaches it. */
    private static Activity openCodeCart() {
        MainActivity main = main(2);
        tap(main.findViewById(R.id.mIdCodeWordCart));
        // Mine's code cart row opens the cart screen.
        Activity cart = AppRunner.next(main, 2000);
        assertTrue(cart instanceof CodeShopCartActivity);
        // The screen asks for the cart twice as it starts; the later answer replaces the rows and their selection.
        AppRunner.settle(1000);
        return cart;
    }

    private static RecyclerView merchantList(Activity host) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMyCodeMerchant) return f.requireView().findViewById(R.id.mRecyclerView);
        }
        // Fails the test if the merchant page has no fragment in place yet.
        throw new AssertionError("no merchant list");
    }

    /** The identity step the host shows now. */
    private static Fragment step(Activity host) {
        // frame_layout holds one step at a time, so this returns whichever step is current.
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Removes what earlier tests stored for the user's codes, so each test starts from none. */
    private static void forget(String userId) {
        // The user rows themselves are left alone, which is why a test that changes a wallet puts
        // it back.
        for (String table : new String[]{"merchantAuths", "merchantCodes", "personalCodes", "codeCarts", "auth"}) {
            // Rows without a userId are kept and skipped, as the has check stops get from
            // returning null.
            backend().rows(table).removeIf(r -> r.has("userId") && userId.equals(r.get("userId").getAsString()));
        }
    }

    private static void grantCamera() {
        // Besides the camera, the grant covers storage and audio, which the image and video steps
        // use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    private static File file(String name, String content) throws IOException {
        // The file goes in the app's cache dir under a fixed name, so a later call with the same
        // name overwrites it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Answers the picker the screen opened with the given file, as PictureSelector would. */
    private static void pick(Activity host, File f) {
        AppRunner.idle();
        // Takes the next activity started for a result, so each pick answers one picker, and it is
        // null if none was started.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", started);
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        media.setRealPath(f.getPath());
        // The chosen file is wrapped the way PictureSelector returns its picks and delivered as an
        // OK result to the intent that was started.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picker opens again only 0.8 s after it last opened.
        AppRunner.settle(800);
    }

    private static String text(Activity activity, int id) {
        // Returns the view's current text as a String, ready for equality checks.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
