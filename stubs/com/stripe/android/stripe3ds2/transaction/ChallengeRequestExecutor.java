// Stand-in for Stripe's ChallengeRequestExecutor (com.stripe:stripe-android, not served).
package com.stripe.android.stripe3ds2.transaction;

public interface ChallengeRequestExecutor {
    class Config {
    }
}
