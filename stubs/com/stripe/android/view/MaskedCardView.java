// Stand-in for Stripe's MaskedCardView (com.stripe:stripe-android, not served): a saved card's row.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Empty; Stripe's shows brand and last digits.
 */
public class MaskedCardView extends LinearLayout {
    public MaskedCardView(Context context) {
        super(context);
    }

    public MaskedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
