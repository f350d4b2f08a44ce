// A plain stand-in for Twitter Kit (Result) in this build: a sign-in and share service that is not rebuilt.
package com.twitter.sdk.android.core;

/**
 * What a successful call gives back.
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
