// Stand-in for Stripe's EmailEditText (com.stripe:stripe-android, not served): the e-mail field, a plain text field here.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class EmailEditText extends StripeEditText {
    public EmailEditText(Context context) {
        super(context);
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
