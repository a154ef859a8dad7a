// Stand-in for Stripe's StripeEditText (com.stripe:stripe-android, not served): a text field.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputEditText;

/**
 * No error colour handling, unlike Stripe's field.
 */
public class StripeEditText extends TextInputEditText {
    public StripeEditText(Context context) {
        super(context);
    }

    public StripeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
