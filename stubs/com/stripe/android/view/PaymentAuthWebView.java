// Stand-in for Stripe's PaymentAuthWebView (com.stripe:stripe-android, not served): the web view of a payment authentication page.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * JavaScript stays off here; Stripe's enables it.
 */
public class PaymentAuthWebView extends android.webkit.WebView {
    public PaymentAuthWebView(Context context) {
        super(context);
    }

    public PaymentAuthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
