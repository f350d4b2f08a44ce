package com.classic.buddha;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in servers of stubs/server, as the system would:
 * the servers start once per JVM, the app's server setting points at them, and each activity that
 * a screen starts is created from the intent it sent.
 */
public final class AppRunner {
    private static StubServers servers;
    private static android.app.Application lastApp;

    private AppRunner() {
    }

    /** Starts the stand-ins (once) and points Api's base URL, captcha URL and chat host at them. */
    public static synchronized StubServers servers() {
        if (lastApp != com.classic.buddha.global.App.getInstance()) {
            lastApp = com.classic.buddha.global.App.getInstance();
            freshProcess();
        }
        if (servers == null) {
            servers = StubServers.start(0, 29990);
            String base = "http://127.0.0.1:" + servers.httpPort() + "/";
            System.setProperty("api.base.url", base);
            System.setProperty("api.code.url", base);
            System.setProperty("api.chat.host", "127.0.0.1");
        }
        return servers;
    }

    /**
     * Each test is a new process of the app: statics that a real process starts without (the cached
     * preferences file, the user, EventBus's subscribers from the last test's screens, Glide, utilcode's
     * click debounce) are cleared. Earlier tests' Glide instances keep running: answers to their
     * requests can still land in their screens later, and those screens load images through them.
     */
    private static void freshProcess() {
        try {
            for (String[] field : new String[][]{
                    {"com.classic.buddha.utils.SharePreferceUtils", "preferences"},
                    {"com.classic.buddha.model.User", "mUser"},
                    {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
                    {"com.bumptech.glide.Glide", "glide"},
                    {"com.blankj.utilcode.util.ClickUtils$OnDebouncingClickListener", "mEnabled"}}) {
                java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? Boolean.TRUE : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // utilcode keeps the application it was given first; a device's process start gives it the new one (UtilsFileProvider).
        com.blankj.utilcode.util.Utils.init(com.classic.buddha.global.App.getInstance());
    }

    /**
     * Ends a test: answers still on their way to its screens land while its app is alive. A later one
     * would reach them in the next test's setup, before that test has an app.
     */
    public static void finish() {
        settle(500);
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        servers();
        intent.setClassName("com.classic.buddha", type.getName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * Signs in through the app's own login screen (LoginActivity, as the login gate opens it) with an
     * account of the stand-in's seed, e.g. ananda@example.com / ananda1, and waits for the session.
     */
    public static void signIn(String email, String password) {
        com.classic.buddha.ui.user.LoginActivity login = launch(com.classic.buddha.ui.user.LoginActivity.class);
        // Without a token the screen first logs in as a guest; its answer must not land after ours.
        idleUntil(() -> !com.classic.buddha.utils.SharePreferceUtils.getString("USER_TOKEN").isEmpty());
        ((android.widget.EditText) login.findViewById(R.id.edEmail)).setText(email);
        ((android.widget.EditText) login.findViewById(R.id.edPassword)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
        if (!idleUntil(() -> email.equals(com.classic.buddha.utils.SharePreferceUtils.getString("userEmail"))
                && !com.classic.buddha.utils.SharePreferceUtils.getString("USER_TOKEN").isEmpty())) {
            throw new AssertionError("the login of " + email + " did not complete");
        }
    }

    /** Lets the main looper and the request threads run until the condition holds (or 15 s pass). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets the main looper and the request threads run for a while, so a screen's data can arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the clock of the main looper, for screens that post delayed work. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits until the activity starts another one, then creates that one from its intent as the
     * system would. Returns null when the activity starts none in time (it waits for the user).
     */
    public static Activity next(Activity from, long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idleFor(200);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first shown TextView whose text is this one, in layout order. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the text where it shows: the nearest view around it that takes clicks gets the tap. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Taps the view, as a finger can only where it has a size. */
    public static void tap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a finger can't reach " + view + ": it has no size");
        }
        view.performClick();
        idle();
    }

    /** The shown row of the list that shows this text. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The list row that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts the screen shows: every visible TextView's text, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view: every visible TextView's text, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
