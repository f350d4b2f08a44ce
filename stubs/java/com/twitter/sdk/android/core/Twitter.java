// A plain stand-in for Twitter Kit (Twitter) in this build: a sign-in and share service that is not rebuilt.
package com.twitter.sdk.android.core;

import android.util.Log;

/**
 * Holds the kit's configuration for the process.
 */
public final class Twitter {
    private static TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
        if (config.debug && config.logger != null) {
            config.logger.log(Log.DEBUG, "Twitter Kit initialized; sign-in is not available in this build");
        }
    }
}
