// A plain stand-in for the Stripe SDK (PaymentMethodCreateParams) in this build: payments answer unpaid.
package com.stripe.android.model;

/**
 * The card a payment method would be made from.
 */
public final class PaymentMethodCreateParams {
    private final String number;
    private final int expiryMonth;
    private final int expiryYear;
    private final String cvc;
    private final String postalCode;

    public PaymentMethodCreateParams(String number, int expiryMonth, int expiryYear, String cvc, String postalCode) {
        this.number = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc;
        this.postalCode = postalCode;
    }
}
