// A plain stand-in for Twitter Kit (TwitterAuthClient) in this build: a sign-in and share service that is not rebuilt.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Signs in with Twitter. The service cannot be reached from this build, so sign-in and the
 * e-mail request fail through the callback.
 */
public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available in this build"));
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        callback.failure(new TwitterException("Twitter is not available in this build"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
