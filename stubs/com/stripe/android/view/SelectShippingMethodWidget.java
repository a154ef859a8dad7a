// Stand-in for Stripe's SelectShippingMethodWidget (com.stripe:stripe-android, not served): the shipping method picker.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Empty here; Stripe's holds the shipping method list.
 */
public class SelectShippingMethodWidget extends FrameLayout {
    public SelectShippingMethodWidget(Context context) {
        super(context);
    }

    public SelectShippingMethodWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
