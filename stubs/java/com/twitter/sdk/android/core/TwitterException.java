// A plain stand-in for Twitter Kit (TwitterException) in this build: a sign-in and share service that is not rebuilt.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
