// Stand-in for Stripe's ShippingInfoWidget (com.stripe:stripe-android, not served): the shipping address form.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Empty here; Stripe's inflates the address fields.
 */
public class ShippingInfoWidget extends LinearLayout {
    public ShippingInfoWidget(Context context) {
        super(context);
    }

    public ShippingInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
