/*
 * Starts an activity class without extras.
 */
package cn.droidlover.xdroidmvp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    public static void gotoActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, as there is no
        // task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
