// Stand-in for Stripe's ScannedCard (com.stripe:stripe-android, not served).
package com.stripe.android.stripecardscan.payment.card;

public class ScannedCard {
}
