// A plain stand-in for the Stripe SDK (CardValidCallback) in this build: payments answer unpaid.
package com.stripe.android.view;

import java.util.Set;

/**
 * Told after each edit of the card input whether the card is complete and valid, and which
 * fields are not.
 */
public interface CardValidCallback {
    void onInputChanged(boolean isValid, Set<Fields> invalidFields);

    enum Fields {
        Number, Expiry, Cvc, Postal
    }
}
