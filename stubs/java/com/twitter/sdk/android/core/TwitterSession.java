// A plain stand-in for Twitter Kit (TwitterSession) in this build: a sign-in and share service that is not rebuilt.
package com.twitter.sdk.android.core;

/**
 * A signed-in account.
 */
public class TwitterSession {
    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
