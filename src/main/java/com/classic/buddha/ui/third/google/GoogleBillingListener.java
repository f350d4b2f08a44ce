/*
 * Callbacks the billing classes use to report product queries, purchase updates, consume results
 * and a needed Play Store update; each has an empty default, so implementers override only what
 * they need.
 */
package com.classic.buddha.ui.third.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface GoogleBillingListener {

    /**
     * 更新google play版本
     */
    default void updatePlayStore() {
    }

    /**
     * 产品查询完毕
     */
    default void onProductDetailsSus(List<ProductDetails> skuDetails) {
    }

    /**
     * 购买成功
     */
    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    /**
     * 消费回调
     */
    default void onConsumeSus(String message) {
    }

}
