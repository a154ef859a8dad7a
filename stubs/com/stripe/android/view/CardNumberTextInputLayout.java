// Stand-in for Stripe's CardNumberTextInputLayout (com.stripe:stripe-android, not served): the card number field's layout.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputLayout;

public class CardNumberTextInputLayout extends TextInputLayout {
    public CardNumberTextInputLayout(Context context) {
        super(context);
    }

    public CardNumberTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
