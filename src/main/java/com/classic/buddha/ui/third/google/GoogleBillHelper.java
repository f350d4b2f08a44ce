/*
 * Wraps the shared billing client from GoogleBillingManager for three steps of a Google Play
 * purchase: querying product details, opening the purchase sheet, and consuming a bought item.
 * Each step reads the client through the manager singleton, so createClient must have run first.
 * The query and consume steps also need a ready connection. Query results go to the listener kept
 * in this helper. Purchase results reach the listener handed to the manager once the sheet opens.
 * Consume results go to the listener passed with that call.
 */
package com.classic.buddha.ui.third.google;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.util.GsonUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillHelper {

    public static final String TAG = GoogleBillHelper.class.getSimpleName();

    /**
     * Read when the query answer arrives, not when the query starts, so the latest listener set by
     * either setter receives it.
     */
    private GoogleBillingListener billingListeners;

    public void setBillingListeners(GoogleBillingListener billingListeners) {
        this.billingListeners = billingListeners;
    }

    /**
     * Only stores the listener, as setBillingListeners does; the query itself is started by
     * onQuerySkuDetailsAsync.
     */
    public void queryProductDetailsAsync(GoogleBillingListener billingListener) {
        this.billingListeners = billingListener;
    }

    public void onQuerySkuDetailsAsync(@BillingClient.ProductType String skuType, List<String> productIds) {
        // Returns without any callback when there are no ids or the client is not connected, so
        // the listener never hears about these cases.
        if (productIds == null || productIds.size() == 0 || !GoogleBillingManager.getInstance().isReady()) {
            return;
        }

        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        XLog.e("TAG", "查询到相关产品~productIds~11~~" + GsonUtils.objectToString(productIds));
        // One product entry per id, all with the same type; three ids give three entries in a
        // single request.
        for (String id : productIds) {
            skuList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(skuType)
                    .build());
        }

        XLog.e("TAG", "查询到相关产品~skuList~11~~" + GsonUtils.objectToString(skuList));
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList)
                .build();

        GoogleBillingManager.getInstance().getBillingClient().queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            XLog.e(TAG, "查询商品详情 code : 000" + billingResult.getResponseCode() + " message : " + billingResult.getDebugMessage());
            // OK passes the details list on, FEATURE_NOT_SUPPORTED asks the listener to prompt a
            // Play Store update, and every other code is only logged with no callback.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (billingListeners != null) {
                    XLog.e("TAG", "code : 01011" + productDetailsList);
                    billingListeners.onProductDetailsSus(productDetailsList);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                XLog.e("TAG", "code : 01011" + "FEATURE_NOT_SUPPORTED");
                if (billingListeners != null) {
                    billingListeners.updatePlayStore();
                }
            } else {
                XLog.e("TAG", "code : 111" + billingResult.getResponseCode() + " message : " + billingResult.getDebugMessage());
            }
        });
    }

    public void onOpenGooglePlay(GoogleBillingListener billingListener, Activity mActivity, List<ProductDetails> skuDetails) {
        if (skuDetails == null) {
            return;
        }
        // One ProductDetailsParams per detail, kept in the order given.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // 利用某种循环来创建productDetailsParamsList；
        for (ProductDetails skuDetail : skuDetails) {
            BillingFlowParams.ProductDetailsParams productDetailsParams
                    = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetail)
                    .build();
            productDetailsParamsList.add(productDetailsParams);
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = GoogleBillingManager.getInstance().getBillingClient().launchBillingFlow(mActivity, flowParams);
        XLog.e(TAG, "打开支付面板 code :" + 0 + "----billingResult>>>> " + billingResult);
        int responseCode = billingResult.getResponseCode();
        XLog.e(TAG, "打开支付面板 code :" + 0 + "---responseCode->>>> " + responseCode);
        // The listener is handed to the manager only when the sheet opened, so the later purchase
        // result from the manager's PurchasesUpdatedListener reaches it; on any other code the
        // previously registered listener stays in place.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            GoogleBillingManager.getInstance().setBillingListener(billingListener);
        }
    }

    public void onConsumeAsync(GoogleBillingListener billingListener, Purchase purchase) {
        // Skips consuming while not connected, and no callback is made.
        if (!GoogleBillingManager.getInstance().isReady()) {
            return;
        }
        XLog.e("消费商品" + " code :" + 0 + "----purchase>>>> " + purchase.toString());
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // Success is judged by a non-empty token alone, not by the response code in billingResult.
        ConsumeResponseListener listener = (billingResult, outToken) -> {
            XLog.e(TAG, "消费商品" + " code : " + "--222>> message : " + outToken);
            if (!TextUtils.isEmpty(outToken) && billingListener != null) {
                billingListener.onConsumeSus(outToken);
            }
        };
        GoogleBillingManager.getInstance().getBillingClient().consumeAsync(consumeParams, listener);
    }

}
