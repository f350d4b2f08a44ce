/*
 * Holds the one BillingClient shared by the app, together with its connection. createClient builds
 * the client on the application context and connects it. GoogleBillHelper then reads the client
 * through getBillingClient and checks isReady. Purchase results from the Play sheet are forwarded
 * to whichever listener was last set with setBillingListener.
 */
package com.classic.buddha.ui.third.google;

import android.content.Context;

import cn.droidlover.xdroidmvp.log.XLog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import javax.annotation.Nullable;

public class GoogleBillingManager {

    private BillingClient billingClient;
    private GoogleBillingListener billingListener;

    private static GoogleBillingManager instance;

    private GoogleBillingManager() {

    }

    /**
     * Lazily created, with a second null check inside a class-level lock so two threads arriving
     * together create only one instance.
     */
    public static GoogleBillingManager getInstance() {
        if (instance == null) {
            synchronized (GoogleBillingManager.class) {
                if (instance == null) {
                    instance = new GoogleBillingManager();
                }
            }
        }
        return instance;
    }


    /**
     * 创建请求服务器客户端对象
     */
    public void createClient(Context context) {
        // A null context leaves any existing client untouched and starts no connection.
        if (context == null) {
            return;
        }
        billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                        // The listener is read when the update arrives, and a null purchases list
                        // is dropped, so the listener is not told about such results.
                        if (billingListener != null) {
                            XLog.e("创建支付客户端 code :" + 0 + "----purchases>>>> " + purchases);
                            if (purchases != null) {
                                billingListener.onPurchasesUpdated(billingResult, purchases);
                            }
                        }
                    }
                })
                .build();
        // Connects right after building; the outcome is only logged, so callers must check isReady
        // before using the client.
        startConn();
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public void setBillingListener(GoogleBillingListener billingListener) {
        this.billingListener = billingListener;
    }

    /**
     * 是否已连接服务器
     */
    public boolean isReady() {
        return billingClient != null && billingClient.isReady();
    }

    /**
     * 开始连接服务器
     */
    private void startConn() {
        // Avoids a second connect when the client is already connected.
        if (isReady()) {
            return;
        }
        // 连接服务器
        billingClient.startConnection(new BillingClientStateListener() {
            //断开
            @Override
            public void onBillingServiceDisconnected() {
                // Only logs; nothing here reconnects, so the client stays unready until
                // createClient runs again.
                XLog.e("TAG", "连接失败");
            }

            //连接成功
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                //看连接是否成功
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //连接成功，可以开始操作了~~~
                    XLog.e("TAG", "连接成功，可以开始操作了~~~");
                }
            }
        });
    }


    /**
     * 结束连接 释放资源，防止内存泄漏，都会销毁客户端的连接
     */
    public void endConn() {
        // The client reference is kept after ending; createClient builds and connects a fresh one.
        if (null != billingClient) {
            // 销毁
            billingClient.endConnection();
        }
    }


}
