// A plain stand-in for the Stripe SDK (PaymentResult) in this build: payments answer unpaid.
package com.stripe.android.payments.paymentlauncher;

/**
 * How a payment ended: Completed, Canceled or Failed with its cause.
 */
public abstract class PaymentResult {

    private PaymentResult() {
    }

    public static final class Completed extends PaymentResult {
    }

    public static final class Canceled extends PaymentResult {
    }

    public static final class Failed extends PaymentResult {
        private final Throwable throwable;

        public Failed(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
