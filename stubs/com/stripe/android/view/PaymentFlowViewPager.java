// Stand-in for Stripe's PaymentFlowViewPager (com.stripe:stripe-android, not served): the payment flow pager.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Swipes freely; Stripe's blocks swiping unless allowed.
 */
public class PaymentFlowViewPager extends androidx.viewpager.widget.ViewPager {
    public PaymentFlowViewPager(Context context) {
        super(context);
    }

    public PaymentFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
