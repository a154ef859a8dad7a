// Stand-in for Stripe's CardBrandView (com.stripe:stripe-android, not served): the card brand icon holder.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Empty here; Stripe's shows the brand icon.
 */
public class CardBrandView extends FrameLayout {
    public CardBrandView(Context context) {
        super(context);
    }

    public CardBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
