// Stand-in for Stripe's ChallengeParameters (com.stripe:stripe-android, not served), named by the copied 3-D Secure and card parts.
package com.stripe.android.stripe3ds2.transaction;

public class ChallengeParameters {
}
