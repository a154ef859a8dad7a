// Stand-in for Stripe's ChallengeRequestData (com.stripe:stripe-android, not served), named by the copied 3-D Secure and card parts.
package com.stripe.android.stripe3ds2.transactions;

public class ChallengeRequestData {
}
