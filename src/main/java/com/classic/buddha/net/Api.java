/*
 * Builds and caches two Retrofit services for the same DyService interface, one for the main API
 * and one for verification codes, and supplies the chat host. Each base address comes from a JVM
 * system property when one is set, otherwise from a built-in constant.
 */
package com.classic.buddha.net;

import cn.droidlover.xdroidmvp.net.XApi;

/**
 * 配置请求基础地址
 */
@SuppressWarnings("ALL")
public class Api {
    /**
     * api域名地址
     */
    public static final String API_BASE_URL1 = "http://dev.api.service-one.example/";

    public static final String API_BASE_URL2 = "https://api.service-two.example/";


    /**
     * 呼吸连接地址
     */
    public static final String API_CHAT_URL1 = "203.0.113.10";
    public static final String API_CHAT_URL2 = "203.0.113.20";

    /**
     *  验证码地址
     */
    public static final String API_CODE_URL1 =  "http://203.0.113.10:6022/";
    public static final String API_CODE_URL2 =  "http://203.0.113.10:6022/";

    /**
     * Built on the first getDyService call; the system property is read only then, so setting it
     * later does not change this instance.
     */
    private static DyService dyService;
    /**
     * Cached separately from dyService, so the two services keep their own base addresses.
     */
    private static DyService dyServices;

    /**
     * 获取DyService
     */
    public static DyService getDyService() {
        if (dyService == null) {
            synchronized (Api.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing an instance another thread has just built.
                if (dyService == null) {
                    dyService = XApi.getInstance()
                            .getRetrofit(System.getProperty("api.base.url", API_BASE_URL2), true)
                            .create(DyService.class);
                }
            }
        }
        return dyService;
    }

    /**
     * 获取验证码的
     */
    public static DyService getDyCodeServices() {
        if (dyServices == null) {
            synchronized (Api.class) {
                // Same pattern as getDyService, sharing the Api.class lock, so building one
                // service briefly blocks building the other.
                if (dyServices == null) {
                    dyServices = XApi.getInstance()
                            .getRetrofit(System.getProperty("api.code.url", API_CODE_URL1), true)
                            .create(DyService.class);
                }
            }
        }
        return dyServices;
    }
    /**
     * 获取聊天服务地址
     */
    public static String getChatService(){
        // Read on every call, unlike the cached services, so a property set later takes effect.
        return System.getProperty("api.chat.host", API_CHAT_URL2);
    }
}
