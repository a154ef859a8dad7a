// Stand-in for Stripe's PaymentMethodsRecyclerView (com.stripe:stripe-android, not served): the list of payment methods.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sets no layout manager, unlike Stripe's.
 */
public class PaymentMethodsRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public PaymentMethodsRecyclerView(Context context) {
        super(context);
    }

    public PaymentMethodsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
