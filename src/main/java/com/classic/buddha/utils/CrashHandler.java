/*
 * A process-wide crash recorder. init must run first: it stores the application context, remembers
 * the handler that was installed before, and installs this one. On an uncaught exception it writes
 * the thread, the device and the stack trace to a timestamped file, then passes the exception to
 * the earlier handler so normal crash handling still takes place.
 */
package com.classic.buddha.utils;

import android.content.Context;
import android.os.Build;

import com.classic.buddha.global.StringConstant;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 程序异常捕获: writes each uncaught exception to a file in the log folder, then hands it on to
 * the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept rather than the one passed in, so no Activity is held
        // for the life of the process.
        mContext = context.getApplicationContext();
        // A second init (a new Application in the same process) must not chain the handler to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        // The timestamp is accurate to the second, with Locale.US giving ASCII digits. Two crashes
        // in the same second share one file name, and the later one overwrites the earlier.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
        File dir = new File(StringConstant.getLogDir());
        // If the log folder is missing and cannot be made, the app's internal files folder is used
        // instead.
        if (!dir.exists() && !dir.mkdirs()) {
            dir = mContext.getFilesDir();
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")))) {
            writer.println("time: " + time);
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
