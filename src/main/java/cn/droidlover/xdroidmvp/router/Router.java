package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Builds an intent to an activity with its extras and starts it:
 * Router.newIntent(context).to(X.class).putString(key, value).launch().
 */
public class Router {
    private final Context context;
    private final Bundle data = new Bundle();
    private Class<?> clazz;

    private Router(Context context) {
        this.context = context;
    }

    public static Router newIntent(Context context) {
        return new Router(context);
    }

    /**
     * Same as newIntent; used where the context may not be an activity, such as adapters.
     */
    public static Router newIntents(Context context) {
        return new Router(context);
    }

    public Router to(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putBoolean(String key, boolean value) {
        data.putBoolean(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    public Router putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        data.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * A context that is not an activity starts the activity in a new task.
     */
    public void launch() {
        if (context == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtras(data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
