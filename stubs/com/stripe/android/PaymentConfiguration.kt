// Stand-in for Stripe's PaymentConfiguration (com.stripe:stripe-android, not served): the
// publishable key and account that the payment sheet would use.
package com.stripe.android

import android.content.Context

data class PaymentConfiguration(val publishableKey: String, val stripeAccountId: String? = null) {
    companion object {
        private var instance: PaymentConfiguration? = null

        /**
         * Ignores the context and keeps the key only in memory. Stripe's init also stores it in
         * shared preferences.
         */
        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized")
    }
}
