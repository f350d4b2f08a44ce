/*
 * Keeps a list of live activities: each is added when created and removed when destroyed, so
 * exitApp can finish whatever is still listed.
 */
package cn.droidlover.xdroidmvp.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities (BaseApplication registers it) so the app can close them all.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly, so the callbacks registered with the application and every caller of
     * exitApp share one list.
     */
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * Finishes every open activity, which ends the app's UI.
     */
    public void exitApp() {
        // Walks a copy, so removals made by onActivityDestroyed cannot change the list during the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once rather than waiting for each destroy callback; a later remove of an
        // activity no longer listed then does nothing.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
