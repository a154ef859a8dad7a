// Stand-in for Stripe's Financial Connections sheet configuration (com.stripe:stripe-android, not served).
package com.stripe.android.financialconnections

class FinancialConnectionsSheet {
    data class Configuration(
        val financialConnectionsSessionClientSecret: String,
        val publishableKey: String,
        val stripeAccountId: String? = null,
    )
}
