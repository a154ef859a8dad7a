/*
 * Picks help-page addresses for a linked-account manifest: one for the FAQ, and one for
 * disconnecting that is chosen by the manifest's disconnection method.
 */
package app.veltevex

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest

object LinkedAccountUrls {

    fun getFaqUrl(manifest: FinancialConnectionsSessionManifest): String {
        // A null from V() counts as false, so the second address is returned.
        val isUS = manifest.V() ?: false
        return if (isUS) {
            "https://stripe.com/docs/linked-accounts/faqs"
        } else {
            "https://support.stripe.com/user/questions/what-data-does-stripe-access-from-my-linked-financial-account"
        }
    }

    fun getDisconnectUrl(manifest: FinancialConnectionsSessionManifest): String {
        val disconnectMethod = manifest.e()
        // A null method is mapped to UNKNOWN, which returns the same contact address as EMAIL. The
        // when covers every enum value, so it needs no else branch.
        val disconnectMethodEnum =
            disconnectMethod ?: FinancialConnectionsSessionManifest.AccountDisconnectionMethod.UNKNOWN
        return when (disconnectMethodEnum) {
            FinancialConnectionsSessionManifest.AccountDisconnectionMethod.EMAIL -> "https://support.stripe.com/contact"

            FinancialConnectionsSessionManifest.AccountDisconnectionMethod.DASHBOARD -> "https://dashboard.stripe.com/settings/linked-accounts"

            FinancialConnectionsSessionManifest.AccountDisconnectionMethod.SUPPORT -> {
                // This branch reads R() rather than V(), again treating null as false.
                val isUS = manifest.R() ?: false
                if (isUS) {
                    "https://support.stripe.com/user/how-do-i-disconnect-my-linked-financial-account"
                } else {
                    "https://support.stripe.com/how-to-disconnect-a-linked-financial-account"
                }
            }

            FinancialConnectionsSessionManifest.AccountDisconnectionMethod.LINK -> "https://support.link.co/questions/connecting-your-bank-account#how-do-i-disconnect-my-connected-bank-account"

            FinancialConnectionsSessionManifest.AccountDisconnectionMethod.UNKNOWN -> "https://support.stripe.com/contact"
        }
    }
}
