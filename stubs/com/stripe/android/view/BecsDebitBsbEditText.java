// Stand-in for Stripe's BecsDebitBsbEditText (com.stripe:stripe-android, not served): the BECS BSB field, a plain text field here.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class BecsDebitBsbEditText extends StripeEditText {
    public BecsDebitBsbEditText(Context context) {
        super(context);
    }

    public BecsDebitBsbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
