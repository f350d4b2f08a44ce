/*
 * Central network setup. The NetProvider passed to registerProvider supplies timeouts, cookies,
 * HTTPS setup, a request handler, extra interceptors and logging for each OkHttp client that
 * getRetrofit builds. Retrofits are cached by base URL inside the singleton, so the provider has
 * to be registered before the first getRetrofit for a URL. Request Flowables compose the static
 * transformers: getApiTransformer turns error models into NetError, and getScheduler runs work on
 * io and delivers on the main thread, optionally tied to a view. Failures then reach
 * ApiSubscriber, which reads the same provider through getProvider.
 */
package cn.droidlover.xdroidmvp.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.IView;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit (Gson, and RxJava 2 calls when asked) per base URL over an OkHttp client set
 * up by the registered NetProvider, and holds the transformers every request composes.
 */
public class XApi {
    /**
     * Ten seconds each, used when there is no provider or it returns zero or less.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT_MILLS = 10 * 1000L;
    private static final long DEFAULT_READ_TIMEOUT_MILLS = 10 * 1000L;

    private static NetProvider sProvider;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile XApi instance;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    private XApi() {
    }

    public static XApi getInstance() {
        if (instance == null) {
            synchronized (XApi.class) {
                if (instance == null) {
                    instance = new XApi();
                }
            }
        }
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
    }

    static NetProvider getProvider() {
        return sProvider;
    }

    /**
     * Cached per base URL, so the client settings of the first call stay for that URL.
     */
    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        // For a cached URL, a later call's useRx flag is ignored.
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit != null) {
            return retrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildClient(sProvider))
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        retrofit = builder.build();
        retrofitMap.put(baseUrl, retrofit);
        return retrofit;
    }

    private OkHttpClient buildClient(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A provider that returns 0 for connect and 30000 for read gives a 10 s connect timeout
        // and a 30 s read timeout.
        long connectTimeout = provider != null ? provider.configConnectTimeoutMills() : 0;
        long readTimeout = provider != null ? provider.configReadTimeoutMills() : 0;
        builder.connectTimeout(connectTimeout > 0 ? connectTimeout : DEFAULT_CONNECT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        builder.readTimeout(readTimeout > 0 ? readTimeout : DEFAULT_READ_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
        if (provider == null) {
            return builder.build();
        }
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        // The provider gets the builder itself, so it can change any client setting here.
        provider.configHttps(builder);
        final RequestHandler handler = provider.configHandler();
        if (handler != null) {
            // Added first, so the handler sees each request before the provider's interceptors and
            // each response after them.
            builder.addInterceptor(chain -> {
                Request request = handler.onBeforeRequest(chain.request(), chain);
                return handler.onAfterRequest(chain.proceed(request), chain);
            });
        }
        Interceptor[] interceptors = provider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                // Null entries in the array are skipped.
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        if (provider.configLogEnable()) {
            // Added last, so it logs the request as rewritten by the earlier interceptors, and the
            // status code before they see the response.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);
                XLog.d(request.method() + " " + request.url() + " -> " + response.code());
                return response;
            });
        }
        return builder.build();
    }

    /**
     * Turns a model whose isError() holds into a NetError with the model's code and message.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        // A good model passes through. An error model becomes an error signal that ends the
        // stream: isError() true with code 1001 and message "expired" turns into
        // NetError("expired", 1001).
        return upstream -> upstream.flatMap(model -> {
            if (model.isError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), model.getErrorCode()));
            }
            return Flowable.just(model);
        });
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As getScheduler(), bound to the view's lifecycle, and tells the view when the request ends.
     */
    @SuppressWarnings("unchecked")
    public static <T> FlowableTransformer<T, T> getScheduler(IView view) {
        return upstream -> {
            // Threading is applied first, so lifecycle binding and doFinally act on the
            // main-thread delivery.
            Flowable<T> flowable = upstream.compose(XApi.<T>getScheduler());
            if (view == null) {
                return flowable;
            }
            if (view instanceof LifecycleProvider) {
                // Ends the stream when the view's lifecycle reaches the matching end event, so
                // nothing is delivered to a destroyed screen.
                flowable = flowable.compose(((LifecycleProvider<Object>) view).<T>bindToLifecycle());
            }
            // doFinally runs on completion, on error and on cancel, including a cancel from
            // lifecycle binding, so the view hears of every end.
            return flowable.doFinally(view::onRequestFinish);
        };
    }
}
