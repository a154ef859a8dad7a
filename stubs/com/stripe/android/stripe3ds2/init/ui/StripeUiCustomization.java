// Stand-in for Stripe's StripeUiCustomization (com.stripe:stripe-android, not served), named by the copied 3-D Secure and card parts.
package com.stripe.android.stripe3ds2.init.ui;

public class StripeUiCustomization {
}
