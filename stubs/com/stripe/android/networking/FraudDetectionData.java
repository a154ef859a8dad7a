// Stand-in for Stripe's FraudDetectionData (com.stripe:stripe-android, not served).
package com.stripe.android.networking;

public class FraudDetectionData {
}
