/*
 * Sets up the process at start-up. onCreate stores the static instance and writes a default
 * language code. It then initializes, in this order, the crash handler, screen scaling, the
 * LitePal database, Glide, Stripe, the XApi network provider, the Twitter SDK and a billing
 * client. The registered provider adds common headers to each request it intercepts and turns
 * server error codes into EventBus events tagged with StringConstant.EventBus values, which
 * activities such as XActivity react to. The chosen language lives in localLanguageBean, with a
 * LitePal lookup by the stored "language" preference as the fallback.
 */
package com.classic.buddha.global;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.BaseApplication;
import cn.droidlover.xdroidmvp.bean.BaseModel;
import cn.droidlover.xdroidmvp.bean.EventBusModel;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.util.AppUtil;
import cn.droidlover.xdroidmvp.util.EventBusUtils;
import cn.droidlover.xdroidmvp.util.GsonUtils;
import cn.droidlover.xdroidmvp.util.ToastUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.classic.buddha.model.LocalLanguageBean;
import com.classic.buddha.utils.CrashHandler;
import com.classic.buddha.utils.SharePreferceUtils;
import com.google.gson.Gson;
import com.stripe.android.PaymentConfiguration;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.litepal.LitePal;

public class App extends BaseApplication{
    /**
     * Set at the start of onCreate and returned by getInstance; it is null until the Application
     * object has run onCreate.
     */
    public static App instance;
    /**
     * Volatile so the double-checked locking in getOkHttpClient never hands another thread a
     * reference to a client whose construction that thread can't yet see.
     */
    private static volatile OkHttpClient okHttpClient;
    public LocalLanguageBean localLanguageBean;//选择的国家语言

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that every later step, and anything it starts that calls
        // App.getInstance(), receives this object rather than null.
        instance = this;
        // Runs before anything reads the "language" preference, so on a first launch the
        // interceptor and getLoaclLanguage find a code like "en-US" instead of falling back to the
        // bare device language.
        getlanguageId();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);//程序异常捕获
        // Layouts are scaled from the screen width, the system font scale is left out of that
        // scaling, and the design height is 720 dp.
        AutoSizeConfig.getInstance().setBaseOnWidth(true).setExcludeFontScale(true).setDesignHeightInDp(720);

        LitePal.initialize(this);
        initGlide(this);

        PaymentConfiguration.init(
                getApplicationContext(),
                StringConstant.APP_STRIPE_KEY
        );
        XApiNetProvider();
        initAppsFabric();
        initGoogle();
    }

    public static App getInstance() {
        return instance;
    }

    private void initGoogle() {
        BillingClient billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases().build();

        // startConnection is asynchronous; its outcome arrives later in onBillingSetupFinished or
        // onBillingServiceDisconnected on the listener given here.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();

                }
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * A field initializer runs when App is constructed, so this listener already exists when
     * onCreate calls initGoogle and passes it to the billing builder.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
            }
        } else {
            int responseCode2 = billingResult.getResponseCode();
        }
    };

    public void setLoaclLanguage(LocalLanguageBean loaclLanguage) {
        this.localLanguageBean = loaclLanguage;
    }

    /**
     * Never returns null. A non-null localLanguageBean is returned first. Otherwise LitePal is
     * queried for rows whose languageCode equals the stored "language" preference, and the first
     * row is used; with no match, an empty new bean is returned. The query result is not cached,
     * so each call made while localLanguageBean is null queries again. Example: a preference of
     * "zh-HK" with a matching row returns that row; if the preference was never written, only the
     * device language, such as "en", is matched.
     */
    public LocalLanguageBean getLoaclLanguage() {
        LocalLanguageBean loaclLanguage = new LocalLanguageBean();
        if (localLanguageBean != null) {
            loaclLanguage = localLanguageBean;
        } else {
            List<LocalLanguageBean> queryStu = LitePal.where("languageCode = ?", SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().getLanguage())).find(LocalLanguageBean.class);
            if (queryStu != null && queryStu.size() != 0) {
                loaclLanguage = queryStu.get(0);
            }
        }
        return loaclLanguage;
    }

    private void initAppsFabric() {
        TwitterConfig config = new TwitterConfig.Builder(getApplicationContext())
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                .debug(true)
                .build();
        Twitter.initialize(config);
    }

    private void XApiNetProvider() {
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{
                        new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // Every value is read afresh on each request, so a new token,
                                // language or device mark takes effect on the next call without
                                // re-registering the provider. OkHttp's header() rejects null
                                // values and replaces any existing header of the same name.
                                String token = SharePreferceUtils.getString("USER_TOKEN");
                                Request mRequest = chain.request();
                                String languageCodes = SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().getLanguage());
                                Request commonRequest = mRequest.newBuilder()
                                        .header("languageCode", languageCodes)
                                        .header("appIp", AppUtil.getIpAddress(App.getInstance()))
                                        .header("sysType", "1")
                                        .header("appToken", token)    // 公共参数
                                        .header("userMark", SharePreferceUtils.getString(StringConstant.DEVICEID))
                                        .header("appType", StringConstant.APP_TYPE)
                                        .header("appVersion", AppUtil.getVersionName(BaseApplication.getInstance()))
                                        .build();

                                Response response = chain.proceed(commonRequest);
                                return getNewResponse(response);
                            }
                        }
                };
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            // Maps server error codes to actions: 4006 posts USER_WALLET_PAY, 9000 and 9001 post
            // LOGIN_POP, 9003 posts USER_SCORE_PAY and 9002 posts USER_PAY_AI_MEMBER. Any other
            // code shows its message as a toast unless the message is empty. It returns false in
            // every case.
            @Override
            public boolean handleError(NetError error) {
                XLog.e("-----NetError-------" + error.toString());
                if (error.getCode() == 4006) {
                    goToUserWalletPay(error.getErrorMessage());
                } else if (error.getCode() == 9001 || error.getCode() == 9000) {//重复登录
                    logOutPopup(error.getErrorMessage());
                } else if (error.getCode() == 9003) {//积分不足购买
                    goToUserScorePay(error.getErrorMessage());
                } else if (error.getCode() == 9002) {//不是会员
                    XLog.e("---------error--->>>" + GsonUtils.objectToString(error));
                    goToUserMemberPay(error.getErrorMessage());
                } else {
                    if (!TextUtils.isEmpty(error.getErrorMessage())) {
                        ToastUtils.showMessage(getApplicationContext(), error.getErrorMessage());
                    }
                }
                return false;
            }
        });
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Lazily builds one shared client with default settings; it carries none of the headers or
     * error handling registered with XApi above. The null check is repeated inside the lock so two
     * threads arriving together build only one client.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (App.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * The four event helpers post an EventBusModel that differs only by tag, with the server
     * message as payload. Subscribers pick an event by comparing that tag, as
     * XActivity.onEventMainThread does for LOGIN_POP.
     */
    private void goToUserWalletPay(String message) {
        EventBusModel eventBus = new EventBusModel();
        eventBus.setTag(StringConstant.EventBus.USER_WALLET_PAY);
        eventBus.setMsg(message);
        EventBusUtils.sendEvent(eventBus);
    }

    private void goToUserScorePay(String message) {
        EventBusModel eventBus = new EventBusModel();
        eventBus.setTag(StringConstant.EventBus.USER_SCORE_PAY);
        eventBus.setMsg(message);
        EventBusUtils.sendEvent(eventBus);
    }

    private void goToUserMemberPay(String message) {
        EventBusModel eventBus = new EventBusModel();
        eventBus.setTag(StringConstant.EventBus.USER_PAY_AI_MEMBER);
        eventBus.setMsg(message);
        EventBusUtils.sendEvent(eventBus);
    }

    //账号异地登录 再次登录弹窗
    private void logOutPopup(String message) {
        EventBusModel eventBus = new EventBusModel();
        eventBus.setTag(StringConstant.EventBus.LOGIN_POP);
        eventBus.setMsg(message);
        EventBusUtils.sendEvent(eventBus);
    }


    /**
     * Reading the body with bytes() consumes the original stream, so a fresh body is attached to
     * the response that is returned. When BaseModel reports an error, the body is re-serialized
     * from BaseModel, which keeps only the fields BaseModel maps. Otherwise the original text is
     * passed through unchanged.
     */
    private Response getNewResponse(Response response) {
        try {
            ResponseBody body = response.newBuilder().build().body();
            if (null != body) {
                MediaType mediaType = body.contentType();
                byte[] bytes = body.bytes();
                // The charset comes from the response's Content-Type and defaults to UTF-8; for
                // example, "application/json" without a charset parameter is decoded as UTF-8.
                String json = new String(bytes, mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8);
                Gson gson = new Gson();
                BaseModel baseModel = null;
                try {
                    // A body that is not valid JSON for BaseModel throws here and leaves baseModel
                    // null. An empty body also yields null from Gson. Either way the response goes
                    // down the pass-through branch.
                    baseModel = gson.fromJson(json,BaseModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ResponseBody newBody ;
                if (baseModel != null && baseModel.isError()){
                     newBody = ResponseBody.create(mediaType, gson.toJson(baseModel));
                }else {
                     // Reuses the bytes already read and keeps the original media type, so the
                     // caller sees the same content and Content-Type.
                     newBody = ResponseBody.create(mediaType, bytes);
                }
                return response.newBuilder().body(newBody).build();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the body is null or when reading it throws; a body that does not parse is
        // passed on as it came.
        return response;
    }



    /**
     * The first Glide.with call builds Glide's singleton, so making it on a new thread moves that
     * setup off the main thread during start-up; the thread ends once the call returns.
     */
    public void initGlide(Context cxt) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.with(cxt);
            }
        }).start();
    }

    //根据国际语言 设置语言代码
    private void getlanguageId() {
        // Only acts when no "language" preference exists, so a later stored choice is never
        // overwritten. The code is built as language-country. A zh_TW locale gives "zh-TW", which
        // is kept. A fr_FR locale gives "fr-FR", which is not among zh-CN, zh-HK, zh-TW and en-US,
        // so en-US is stored instead.
        if (TextUtils.isEmpty(SharedPref.getInstance(BaseApplication.getInstance()).getString("language", ""))) {
            String languageId = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
            if (!languageId.equals(StringConstant.zhCN) && !languageId.equals(StringConstant.zhHK) && !languageId.equals("zh-TW") && !languageId.equals(StringConstant.enUS)) {
                languageId = StringConstant.enUS;
            }
            SharedPref.getInstance(BaseApplication.getInstance()).putString("language", languageId);
        }
    }

    @Override
    public Resources getResources() {
        // Called for every resource lookup. When the system font scale is not 1, for example 1.3,
        // it is reset to 1 and the configuration is applied, so text stays at design size. The
        // update runs only when the scale differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
