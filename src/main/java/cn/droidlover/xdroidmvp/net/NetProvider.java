package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Settings of the HTTP clients XApi builds, and the app-wide error handler.
 */
public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    /**
     * Zero or less means the default timeout.
     */
    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    RequestHandler configHandler();

    boolean dispatchProgressEnable();

    /**
     * Sees every failed request first; returning true consumes the error, so the subscriber's
     * onFail is not called.
     */
    boolean handleError(NetError error);
}
