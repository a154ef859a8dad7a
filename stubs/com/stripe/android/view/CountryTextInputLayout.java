// Stand-in for Stripe's CountryTextInputLayout (com.stripe:stripe-android, not served): the country field's layout.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputLayout;

/**
 * No country dropdown here, unlike Stripe's layout.
 */
public class CountryTextInputLayout extends TextInputLayout {
    public CountryTextInputLayout(Context context) {
        super(context);
    }

    public CountryTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
