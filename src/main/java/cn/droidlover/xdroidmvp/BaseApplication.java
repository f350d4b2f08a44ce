/*
 * Application subclass that stores itself in a static field during onCreate and registers the
 * shared ActivityManager for activity lifecycle callbacks, so the static getters work anywhere
 * once onCreate has run.
 */
package cn.droidlover.xdroidmvp;

import android.app.Application;
import android.content.Context;

import cn.droidlover.xdroidmvp.util.ActivityManager;

/**
 * Application base: keeps the process-wide instance and tracks the open activities.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Before onCreate has run, instance is null and this call throws NullPointerException.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
