// A plain stand-in for the Stripe SDK (CardInputWidget) in this build: payments answer unpaid.
package com.stripe.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;
import java.util.EnumSet;
import java.util.Set;

/**
 * Card entry: number, expiry (MM/YY), CVC and, when enabled, postal code. The card is checked
 * locally (Luhn check, an expiry not in the past, a 3 or 4 digit CVC) after each edit.
 */
public class CardInputWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;
    private final EditText postal;
    private boolean postalCodeEnabled = true;
    private CardValidCallback cardValidCallback;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Four plain weighted fields make up the widget in this stub, unlike Stripe's widget,
        // which formats the number and expiry as they are typed and shows the card brand icon.
        number = field(context, "Card number", 3f);
        expiry = field(context, "MM/YY", 1.5f);
        cvc = field(context, "CVC", 1f);
        postal = field(context, "ZIP", 1.2f);
        expiry.setInputType(InputType.TYPE_CLASS_DATETIME);
        postal.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setPostalCodeEnabled(boolean enabled) {
        postalCodeEnabled = enabled;
        postal.setVisibility(enabled ? VISIBLE : GONE);
        notifyValidity();
    }

    public void setCardValidCallback(CardValidCallback callback) {
        cardValidCallback = callback;
        notifyValidity();
    }

    /** The entered card, or null while it is not valid. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        if (!invalidFields().isEmpty()) {
            return null;
        }
        int[] date = expiryDate();
        return new PaymentMethodCreateParams(digits(number), date[0], date[1], digits(cvc),
                postalCodeEnabled ? postal.getText().toString().trim() : null);
    }

    private EditText field(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyValidity();
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    private void notifyValidity() {
        if (cardValidCallback != null) {
            Set<CardValidCallback.Fields> invalid = invalidFields();
            cardValidCallback.onInputChanged(invalid.isEmpty(), invalid);
        }
    }

    private Set<CardValidCallback.Fields> invalidFields() {
        Set<CardValidCallback.Fields> invalid = EnumSet.noneOf(CardValidCallback.Fields.class);
        if (!luhnValid(digits(number))) {
            invalid.add(CardValidCallback.Fields.Number);
        }
        int[] date = expiryDate();
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (date == null || date[0] < 1 || date[0] > 12 || date[1] * 12 + date[0] < thisMonth) {
            invalid.add(CardValidCallback.Fields.Expiry);
        }
        String code = digits(cvc);
        // Any card takes a 3 or 4 digit CVC here, while Stripe's widget takes the CVC length from
        // the detected card brand.
        if (code.length() < 3 || code.length() > 4) {
            invalid.add(CardValidCallback.Fields.Cvc);
        }
        if (postalCodeEnabled && postal.getText().toString().trim().isEmpty()) {
            invalid.add(CardValidCallback.Fields.Postal);
        }
        return invalid;
    }

    /** {month, four-digit year} from MM/YY or MMYY, or null. */
    private int[] expiryDate() {
        String text = digits(expiry);
        if (text.length() != 4) {
            return null;
        }
        return new int[]{Integer.parseInt(text.substring(0, 2)), 2000 + Integer.parseInt(text.substring(2))};
    }

    private static boolean luhnValid(String card) {
        // Any number of 13 to 19 digits that passes the Luhn sum counts as valid here, while
        // Stripe's widget also checks the length expected for the card brand.
        if (card.length() < 13 || card.length() > 19) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int digit = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[^0-9]", "");
    }
}
