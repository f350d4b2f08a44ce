// A plain stand-in for Twitter Kit (Callback) in this build: a sign-in and share service that is not rebuilt.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
