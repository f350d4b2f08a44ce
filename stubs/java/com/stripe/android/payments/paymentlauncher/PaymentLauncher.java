// A plain stand-in for the Stripe SDK (PaymentLauncher) in this build: payments answer unpaid.
package com.stripe.android.payments.paymentlauncher;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.ConfirmPaymentIntentParams;

/**
 * Confirms payments. No payment service can be reached from this build, so every payment is
 * reported to the callback, on the main thread, as Failed: nothing is paid.
 */
public final class PaymentLauncher {
    private final PaymentResultCallback callback;

    public interface PaymentResultCallback {
        void onPaymentResult(PaymentResult paymentResult);
    }

    private PaymentLauncher(PaymentResultCallback callback) {
        this.callback = callback;
    }

    public static PaymentLauncher create(ComponentActivity activity, String publishableKey, String stripeAccountId,
                                         PaymentResultCallback callback) {
        return new PaymentLauncher(callback);
    }

    public void confirm(ConfirmPaymentIntentParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaymentResult(new PaymentResult.Failed(
                        new IllegalStateException("Payments are not available in this build")));
            }
        });
    }
}
