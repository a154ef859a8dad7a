// Stand-in for Stripe's model marker (com.stripe:stripe-android, not served): a parcelable model.
package com.stripe.android.core.model;

import android.os.Parcelable;

public interface StripeModel extends Parcelable {
}
