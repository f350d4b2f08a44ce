/*
 * Drives the app's account screens end to end under Robolectric, with a backend and a chat server
 * reached through AppRunner.servers(). Each test starts from freshStart() and ends with
 * AppRunner.finish(). In between it creates accounts directly on the backend over HTTP, fills and
 * taps views on the real screens, and then checks three things: the session keys the app writes
 * through SharePreferceUtils, the backend's records, and the chat server's online set. The helpers
 * share no fields of their own; their only shared state is the preferences and the backend objects
 * that AppRunner hands out.
 */
package com.classic.buddha.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.classic.buddha.AppRunner;
import com.classic.buddha.R;
import com.classic.buddha.model.User;
import com.classic.buddha.ui.activity.MainActivity;
import com.classic.buddha.ui.activity.WelActivity;
import com.classic.buddha.ui.setting.SettingActivity;
import com.classic.buddha.ui.user.FindPassWordActivity;
import com.classic.buddha.ui.user.LoginActivity;
import com.classic.buddha.ui.user.PassWordActivity;
import com.classic.buddha.ui.user.RegisteredActivity;
import com.classic.buddha.utils.SharePreferceUtils;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import cn.droidlover.xdroidmvp.util.AppUtil;
import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** USER-1 … USER-10 and APP-4: the account screens against the stand-in backend and chat server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    @After
    public void finish() {
        AppRunner.finish();
    }
    /**
     * The plain password that logIn and AppRunner.signIn type. account() sends only its hashed
     * form to the backend, so a login with this value succeeds only if the app hashes the typed
     * text the same way.
     */
    private static final String PASSWORD = "lotus123";

    /** Each test begins at the program's start: the UI strings and a guest session. */
    @Before
    public void startTheApp() {
        // Runs before every test, so a test's guest session and UI strings are in place before it
        // opens any screen.
        freshStart();
    }

    /** USER-1: a login-gated tap leads to the login; the e-mail login stores the session and logs the chat in as the user. */
    @Test
    public void emailLoginFromTheGateStoresTheSessionAndLogsTheChatIn() {
        String email = account("Kassapa");
        MainActivity main = mineTab();
        // As a guest, the login-gated Wallet row raises a dialog instead of opening the wallet,
        // and that dialog's "Log in" button is the path to the login screen.
        AppRunner.click(main.getWindow().getDecorView(), "Wallet");
        tapInDialog("Log in");
        // Waits for the screen started from main, with 2000 as the limit passed to AppRunner.next.
        Activity login = AppRunner.next(main, 2000);
        assertTrue(login instanceof LoginActivity);

        logIn(login, email, PASSWORD);
        // The login screen closes itself on success, so its finishing is the signal that the
        // stored session can be checked.
        assertTrue(AppRunner.idleUntil(login::isFinishing));
        assertTrue(SharePreferceUtils.getBoolean("IS_LOGIN", false));
        assertEquals(email, SharePreferceUtils.getString("userEmail"));
        // The backend assigns chatUid when the account is registered. The app must keep that same
        // number under USER_ONLY_ID and log the chat in with it.
        int chatUid = backend().userByEmail(email).get("chatUid").getAsInt();
        assertEquals(chatUid, SharePreferceUtils.getInt("USER_ONLY_ID", 0));
        // The chat login runs after the screen closes, so the test polls the chat server's online
        // set rather than checking it once.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.servers().chat().online().contains(chatUid)));
    }

    /** USER-1: the stand-in refuses a wrong password and the login screen shows its message. */
    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = AppRunner.launch(LoginActivity.class);
        // A known address with a wrong password, so the refusal comes from the password check and
        // not from a missing account.
        logIn(login, "ananda@example.com", "not-the-password");
        // The toast text is the server's reply message, polled because the request completes off
        // the main thread.
        assertTrue(AppRunner.idleUntil(() -> "Incorrect e-mail or password".equals(ShadowToast.getTextOfLatestToast())));
        // After a refusal the login screen stays open and no session is marked as logged in.
        assertFalse(login.isFinishing());
        assertFalse(SharePreferceUtils.getBoolean("IS_LOGIN", false));
    }

    /** USER-2: the login screen opened without a session (as after the re-login popup) gets a guest token. */
    @Test
    public void loginScreenWithoutASessionGetsAGuestToken() {
        // Ends any session first, so the login screen opens with no token and must fetch a guest
        // one itself.
        User.getInstance().logoutSuccess();
        AppRunner.launch(LoginActivity.class);
        assertTrue(AppRunner.idleUntil(() -> !SharePreferceUtils.getString("USER_TOKEN").isEmpty()));
        // The guest is looked up by the USER_ID the app stored. A userClassify of 0 is what this
        // test expects for a guest record.
        JsonObject guest = backend().find("users", "userId", SharePreferceUtils.getString("USER_ID"));
        assertEquals(0, guest.get("userClassify").getAsInt());
        assertFalse(SharePreferceUtils.getBoolean("IS_LOGIN", false));
    }

    /** USER-3: registering sends the captcha, creates the account and fills its e-mail into the login. */
    @Test
    public void registerCreatesTheAccountWithTheCaptchaAndPrefillsTheLogin() {
        LoginActivity login = AppRunner.launch(LoginActivity.class);
        AppRunner.click(login.getWindow().getDecorView(), "Sign up");
        Activity register = AppRunner.next(login, 2000);
        assertTrue(register instanceof RegisteredActivity);

        // Snapshot of the captcha keys before the tap. The issued one is then found by set
        // difference: before {a, b} and after {a, b, c} gives issued {c}.
        Set<String> before = captchas();
        register.findViewById(R.id.iv_enter_code).performClick();
        assertTrue(AppRunner.idleUntil(() -> captchas().size() > before.size()));
        Set<String> issued = captchas();
        issued.removeAll(before);
        AppRunner.settle(500);

        // nanoTime keeps the address unique, so no earlier account on the same backend can collide
        // with it.
        String email = "sujata" + System.nanoTime() + "@example.com";
        fill(register, R.id.ed_name, "Sujata");
        fill(register, R.id.ed_email, email);
        fill(register, R.id.ed_password, PASSWORD);
        fill(register, R.id.ed_confirm_password, PASSWORD);
        signUp(register);
        assertTrue(AppRunner.idleUntil(register::isFinishing));
        assertEquals("Sujata", backend().userByEmail(email).get("userNick").getAsString());
        // containsAll turns false once the backend removes the issued key, which shows the sign-up
        // consumed that captcha.
        assertFalse("the captcha was used", captchas().containsAll(issued));
        // The login screen is still underneath the register screen, so the finished registration
        // writes the new address into its e-mail field.
        assertEquals(email, ((EditText) login.findViewById(R.id.edEmail)).getText().toString());
    }

    /** USER-3: the screen refuses two different passwords and an empty e-mail before asking the server. */
    @Test
    public void registerChecksThePasswordsAndTheEmail() {
        RegisteredActivity register = AppRunner.launch(RegisteredActivity.class);
        String email = "bad" + System.nanoTime() + "@example.com";
        fill(register, R.id.ed_name, "Bhadda");
        fill(register, R.id.ed_email, email);
        fill(register, R.id.ed_password, PASSWORD);
        // The confirmation differs from the password by one character, which must be caught before
        // any request is sent.
        fill(register, R.id.ed_confirm_password, PASSWORD + "x");
        signUp(register);
        // Read at once, with no idling, because this check happens on the screen itself and not
        // after a server reply.
        assertEquals("The two passwords differ", ShadowToast.getTextOfLatestToast());

        fill(register, R.id.ed_confirm_password, PASSWORD);
        fill(register, R.id.ed_email, "");
        // Lets time pass between the two taps on the same button.
        AppRunner.settle(600);
        signUp(register);
        assertEquals("Please enter your e-mail", ShadowToast.getTextOfLatestToast());
        AppRunner.settle(300);
        // No account exists for the address, which proves that neither refused tap reached
        // user/register.
        assertNull(backend().userByEmail(email));
        assertFalse(register.isFinishing());
    }

    /** USER-4: a forgotten password is reset with the code the stand-in mailed, and the new one logs in. */
    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        String email = account("Upali");
        LoginActivity login = AppRunner.launch(LoginActivity.class);
        AppRunner.click(login.getWindow().getDecorView(), "Forgot password?");
        Activity reset = AppRunner.next(login, 2000);
        assertTrue(reset instanceof PassWordActivity);

        fill(reset, R.id.ed_email, email);
        // Both steps of the reset form have a "Confirm" button, so the click is limited to ll_one
        // to hit the first step's button.
        AppRunner.click(reset.findViewById(R.id.ll_one), "Confirm");
        // The second step (ll_two) becomes visible only after the backend has accepted the address
        // and mailed a code.
        assertTrue(AppRunner.idleUntil(() -> reset.findViewById(R.id.ll_two).getVisibility() == View.VISIBLE));
        // The code is read from the backend's outbox, the same mail the user would receive.
        fill(reset, R.id.ed_code, mailedCode(email));
        fill(reset, R.id.ed_password, "bodhi456");
        fill(reset, R.id.ed_confirm_password, "bodhi456");
        AppRunner.settle(600);
        AppRunner.click(reset.findViewById(R.id.ll_two), "Confirm");
        assertTrue(AppRunner.idleUntil(reset::isFinishing));
        // Signing in with the new password is the proof that the reset reached the server.
        AppRunner.signIn(email, "bodhi456");
    }

    /** USER-5: the settings' password row changes the password; the new one logs in. */
    @Test
    public void changePasswordFromTheSettings() {
        String email = account("Sariputta");
        AppRunner.signIn(email, PASSWORD);
        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        AppRunner.click(settings.getWindow().getDecorView(), "Change password");
        Activity change = AppRunner.next(settings, 2000);
        assertTrue(change instanceof FindPassWordActivity);
        // The change screen shows the signed-in user's e-mail, which confirms it opened for this
        // account.
        assertTrue(AppRunner.texts(change).contains(email));

        fill(change, R.id.ed_old_password, PASSWORD);
        fill(change, R.id.ed_password, "sila789");
        fill(change, R.id.ed_confirm_password, "sila789");
        AppRunner.click(change.getWindow().getDecorView(), "Confirm");
        assertTrue(AppRunner.idleUntil(change::isFinishing));
        AppRunner.signIn(email, "sila789");
    }

    /** USER-6: the Facebook icon starts the SDK's login; the Google account that the sign-in hands back logs in through user/thirdLogin. */
    @Test
    public void thirdPartyLoginStoresTheSessionOfThirdLogin() throws Exception {
        // The system creates the app's providers before it runs; the Facebook SDK's own provider initialises the SDK.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        LoginActivity login = AppRunner.launch(LoginActivity.class);
        login.findViewById(R.id.iv_login_f).performClick();
        // The Facebook icon must start the SDK's FacebookActivity for a result. Only the class
        // name is checked.
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A start for a result also sits in the plain started queue, so this removes it there;
        // otherwise googleSignIn's later checks would see it first.
        shadowOf(login).getNextStartedActivity();
        AppRunner.settle(600);

        // A fresh id gives a new third-party user on every run.
        String id = "g" + System.nanoTime();
        googleSignIn(login, id);
        // The backend keys third-party users by "GOOGLE:" followed by the account id, which is how
        // the created record is found.
        JsonObject user = backend().find("users", "loginKey", "GOOGLE:" + id);
        assertEquals("Vimala", user.get("userNick").getAsString());
        assertEquals("GOOGLE", SharePreferceUtils.getString("loginType"));
        assertTrue(SharePreferceUtils.getBoolean("IS_LOGIN", false));
    }

    /** USER-7: logging out of a Google session signs out of Google, ends the session and falls back to a guest on the main screen. */
    @Test
    public void logoutSignsOutOfGoogleAndFallsBackToAGuest() throws Exception {
        GoogleSignInAccount account = googleSignIn(AppRunner.launch(LoginActivity.class), "g" + System.nanoTime());
        // Saves the account in Google sign-in storage, so there is a signed-in Google account for
        // the logout to clear.
        Storage.getInstance(RuntimeEnvironment.getApplication()).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        assertNotNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));

        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        AppRunner.click(settings.getWindow().getDecorView(), "Log out");
        tapInDialog("Log out");
        // After the logout dialog the app returns to the main screen, given up to 5000 to do so.
        assertTrue(AppRunner.next(settings, 5000) instanceof MainActivity);
        assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
        assertFalse(SharePreferceUtils.getBoolean("IS_LOGIN", false));
        // The fallback session is a guest, whose USER_ID this test expects to start with "G".
        assertTrue(SharePreferceUtils.getString("USER_ID").startsWith("G"));
    }

    /** USER-8: deleting the account removes it on the server and falls back to a guest. */
    @Test
    public void deleteAccountRemovesItOnTheServer() {
        String email = account("Channa");
        AppRunner.signIn(email, PASSWORD);
        SettingActivity settings = AppRunner.launch(SettingActivity.class);
        AppRunner.click(settings.getWindow().getDecorView(), "Delete account");
        tapInDialog("Confirm");
        assertTrue(AppRunner.next(settings, 5000) instanceof MainActivity);
        // A null lookup shows the backend dropped the record, not just the local session.
        assertNull(backend().userByEmail(email));
        assertFalse(SharePreferceUtils.getBoolean("IS_LOGIN", false));
    }

    /** USER-9: the profile dialog uploads the picked photo and saves it with the new nickname. */
    @Test
    public void editProfileSavesTheNicknameAndTheUploadedPhoto() throws Exception {
        String email = account("Khema");
        AppRunner.signIn(email, PASSWORD);
        MainActivity main = mineTab();
        // The header's profile request closes the same loading dialog as the upload: let it land first.
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Khema")));
        main.findViewById(R.id.ivEditeProfile).performClick();
        // The latest dialog at this point is the edit-profile dialog that the tap just opened.
        Dialog edit = ShadowDialog.getLatestDialog();
        // Tapping the photo opens the picker, whose result the test delivers itself through the
        // static listener below.
        edit.findViewById(R.id.iv_mine_image).performClick();

        File photo = new File(main.getCacheDir(), "khema.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8×8 PNG, so the upload carries actual bytes whose length can be
            // compared afterwards.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        // Calls the picker's result listener as the picker would on a choice. That listener is
        // static and was set by the tap on the photo.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        // The upload shows a loading dialog, now the latest one; its hiding marks the end of the
        // upload.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.idleUntil(() -> !loading.isShowing()));

        ((EditText) edit.findViewById(R.id.ed_name)).setText("Khema Theri");
        AppRunner.click(edit.getWindow().getDecorView(), "Save");
        JsonObject user = backend().userByEmail(email);
        // The save completes asynchronously, so the test polls the backend record for the new
        // nickname.
        assertTrue(AppRunner.idleUntil(() -> "Khema Theri".equals(user.get("userNick").getAsString())));
        String url = user.get("userPhoto").getAsString();
        // The stored file has exactly the byte length of the picked photo, so the upload sent the
        // file unchanged.
        assertEquals(photo.length(), backend().file(url).length);
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Khema Theri")));
    }

    /** USER-10: the Mine header shows the user's name, chat id and membership end. */
    @Test
    public void mineHeaderShowsTheProfileAndTheMembership() {
        String email = account("Dhammadinna");
        // Thirty days in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000. That is above the
        // int maximum of 2,147,483,647, so the 30L keeps the product in long arithmetic.
        long expiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        // Set on the backend record before signing in, so the profile that the Mine tab fetches
        // already carries the expiry.
        backend().userByEmail(email).addProperty("userExpireDate", String.valueOf(expiry));
        AppRunner.signIn(email, PASSWORD);
        MainActivity main = mineTab();
        int chatUid = backend().userByEmail(email).get("chatUid").getAsInt();
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Chat ID: " + chatUid)));
        assertTrue(AppRunner.texts(main).contains("Dhammadinna"));
        assertTrue(AppRunner.texts(main).contains("Member until"));
        // Only the year is checked, formatted with Locale.ROOT, so the test does not depend on the
        // app's own date format.
        String year = new java.text.SimpleDateFormat("yyyy", Locale.ROOT).format(new java.util.Date(expiry));
        assertTrue(((TextView) main.findViewById(R.id.tvMemberTime)).getText().toString().contains(year));
    }

    /** APP-4: a request answered 9001 opens the re-login popup, which leads through the login back to the main screen. */
    @Test
    public void endedSessionAsksToLogInAgain() {
        String email = account("Punna");
        AppRunner.signIn(email, PASSWORD);
        // Replaces the token with one the backend does not know, so the next request gets the 9001
        // answer.
        SharePreferceUtils.setString("USER_TOKEN", "ended-elsewhere");
        MainActivity main = mineTab();
        // Polls until a dialog with tv_message is showing and reads "Please log in again". The
        // null checks cover the moments before that dialog exists.
        assertTrue(AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && "Please log in again".equals(((TextView) dialogView(R.id.tv_message)).getText().toString())));
        // Taps that popup's button by its label, which clears the session and opens the login
        // screen.
        tapInDialog("Login error, please try again");
        assertFalse(SharePreferceUtils.getBoolean("IS_LOGIN", false));
        Activity login = AppRunner.next(main, 2000);
        assertTrue(login instanceof LoginActivity);

        logIn(login, email, PASSWORD);
        // After the repeated login the app returns to the main screen, not to the screen that
        // raised the popup.
        assertTrue(AppRunner.next(login, 5000) instanceof MainActivity);
        assertEquals(email, SharePreferceUtils.getString("userEmail"));
    }

    // ---- helpers ----

    /** Opens the app from its launcher up to the first screen that waits; Glide's static instance is let go first, as in a new process. */
    public static void freshStart() {
        // Glide keeps a static instance across tests in the same JVM, so it is released before the
        // app starts again.
        Glide.tearDown();
        // The launcher screen leads to the next screen, and that one to the first screen that
        // waits. The limits are 5000 and 15000.
        Activity splash = AppRunner.next(AppRunner.launch(WelActivity.class), 5000);
        assertNotNull(AppRunner.next(splash, 15000));
    }

    /**
     * The backend that the app under test talks to, taken from AppRunner's servers.
     */
    private static Backend backend() {
        return AppRunner.servers().backend();
    }

    /** A new account on the stand-in with PASSWORD, registered as the app registers; returns its e-mail. */
    static String account(String nick) {
        // The lower-cased nick plus nanoTime gives a unique address for each call.
        String email = nick.toLowerCase(Locale.ROOT) + System.nanoTime() + "@example.com";
        // The hashed form of PASSWORD sent to user/register: MD5 of PASSWORD with a fixed suffix,
        // upper-cased. It is also the confirmation value.
        String pwd = AppUtil.md5(PASSWORD + "123456").toUpperCase();
        JsonObject body = new JsonObject();
        body.addProperty("userEmail", email);
        body.addProperty("userNick", nick);
        body.addProperty("userPassword", pwd);
        body.addProperty("userPasswordconfirm", pwd);
        try {
            // POSTs the JSON body straight to the backend's user/register, without going through
            // any screen.
            HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + "user/register").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            // A code of 0 means the account was created. Otherwise the whole reply becomes the
            // failure message.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        } catch (java.io.IOException e) {
            // Rethrows the checked IOException as unchecked, so the tests calling account() need
            // no throws clause.
            throw new IllegalStateException(e);
        }
        return email;
    }

    /** The main screen with the Mine tab chosen. */
    private static MainActivity mineTab() {
        SharePreferceUtils.saveBoolean("isFirstRun", false); // agreed to the privacy policy before, so its popup stays off the login one
        MainActivity main = AppRunner.launch(MainActivity.class);
        // Waits until the tab labels are laid out before searching for "Me".
        assertTrue(AppRunner.idleUntil(() -> AppRunner.texts(main).contains("Me")));
        ((View) withText(main.getWindow().getDecorView(), "Me").getParent()).performClick();
        // The Mine page's click listeners are set after it loads; waiting for them keeps later
        // taps from landing on rows that do nothing yet.
        assertTrue(AppRunner.idleUntil(() -> main.findViewById(R.id.me_wallet) != null && main.findViewById(R.id.me_wallet).hasOnClickListeners()));
        return main;
    }

    /** Taps the Google icon and hands back the account the sign-in would give; returns once the login screen closes. */
    private static GoogleSignInAccount googleSignIn(LoginActivity login, String id) throws Exception {
        login.findViewById(R.id.iv_login_g).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // 1001 is the request code under which the app starts Google sign-in.
        assertEquals(1001, request.requestCode);
        // Removes the same start from the plain started queue, so it does not linger for later
        // checks.
        shadowOf(login).getNextStartedActivity();
        // Builds an account from JSON: the given id, a derived e-mail, the display name "Vimala"
        // and no granted scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject().put("id", id)
                .put("email", id + "@gmail.example").put("displayName", "Vimala").put("expirationTime", "0")
                .put("grantedScopes", new JSONArray()).put("obfuscatedIdentifier", id).toString());
        // Delivers RESULT_OK for that very request, with the account in the result intent's
        // extras, as the sign-in screen would return it.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // The login screen closes once the backend's thirdLogin answer is stored.
        assertTrue(AppRunner.idleUntil(login::isFinishing));
        return account;
    }

    /**
     * Fills both fields and clicks "Log in" within the password field's parent, so another "Log
     * in" text elsewhere on the screen is not hit.
     */
    private static void logIn(Activity login, String email, String password) {
        fill(login, R.id.edEmail, email);
        fill(login, R.id.edPassword, password);
        AppRunner.click((View) login.findViewById(R.id.edPassword).getParent(), "Log in");
    }

    /** Taps the form's "Confirm" button. */
    private static void signUp(Activity register) {
        // Limits the click to the password field's container, which holds the form's "Confirm"
        // button.
        AppRunner.click((View) register.findViewById(R.id.ed_password).getParent(), "Confirm");
    }

    /** Taps the text in the dialog on top. */
    public static void tapInDialog(String text) {
        // Uses the latest dialog Robolectric recorded, so a dialog must have been shown before
        // this is called.
        AppRunner.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Casting to TextView covers EditText fields, since EditText extends TextView.
     */
    private static void fill(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Fails the test at once when the latest dialog lacks the view, instead of returning null to
     * the caller.
     */
    private static View dialogView(int id) {
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        assertTrue(view != null);
        return view;
    }

    /**
     * Depth-first search in child order that returns the first view whose text equals the given
     * text, or null when there is none. contentEquals compares only the characters, so styled text
     * still matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A new HashSet copy of the backend's captcha keys, taken while holding the backend's lock, so
     * the caller's set stays as it was when later captchas are issued.
     */
    private static Set<String> captchas() {
        synchronized (backend()) {
            return new HashSet<>(backend().captchas.keySet());
        }
    }

    /**
     * Scans the outbox from newest to oldest under the backend's lock. With two mails to one
     * address, the later code is the one returned.
     */
    private static String mailedCode(String email) {
        synchronized (backend()) {
            for (int i = backend().outbox.size() - 1; i >= 0; i--) {
                JsonObject mail = backend().outbox.get(i);
                if (email.equals(mail.get("to").getAsString())) {
                    return mail.get("code").getAsString();
                }
            }
        }
        // No mail to that address means no reset code was sent, which fails the test with the
        // address named.
        throw new AssertionError("no mail to " + email);
    }
}
