// A plain stand-in for Twitter Kit (DefaultLogger) in this build: a sign-in and share service that is not rebuilt.
package com.twitter.sdk.android.core;

import android.util.Log;

/**
 * Writes the kit's messages to the Android log from logLevel up.
 */
public class DefaultLogger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    void log(int priority, String message) {
        if (priority >= logLevel) {
            Log.println(priority, "Twitter", message);
        }
    }
}
