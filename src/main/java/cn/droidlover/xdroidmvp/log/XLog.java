package cn.droidlover.xdroidmvp.log;

import android.util.Log;

/**
 * Log facade over android.util.Log with a default tag.
 */
public class XLog {
    public static final String TAG = "XDroid";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * The message is a String.format pattern filled with args.
     */
    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }
}
