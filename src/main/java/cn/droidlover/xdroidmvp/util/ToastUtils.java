/*
 * Short toast; a null context shows nothing.
 */
package cn.droidlover.xdroidmvp.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        // Uses the application context so the toast does not hold on to the caller.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
