// Stand-in for Stripe's BecsDebitMandateAcceptanceTextView (com.stripe:stripe-android, not served): the BECS mandate text.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class BecsDebitMandateAcceptanceTextView extends androidx.appcompat.widget.AppCompatTextView {
    public BecsDebitMandateAcceptanceTextView(Context context) {
        super(context);
    }

    public BecsDebitMandateAcceptanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
