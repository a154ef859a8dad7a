// Stand-in for Stripe's CardWidgetProgressView (com.stripe:stripe-android, not served): the card widget's spinner.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

public class CardWidgetProgressView extends android.widget.ProgressBar {
    public CardWidgetProgressView(Context context) {
        super(context);
    }

    public CardWidgetProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
