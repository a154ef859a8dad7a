/*
 * Two stateless helpers for the account-linking flow. One chooses the wait between polls from the
 * session's flow. The other replaces a failed result with a more specific error when an
 * institution is known.
 */
package app.dordevik

import app.model.item.ItemBase
import com.stripe.android.financialconnections.model.FinancialConnectionsAuthorizationSession.Flow
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution
import dordevik.error.AccountLoadError
import dordevik.error.NoSupportedAccountsError
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object DordeVikHelper {

    fun getPollDelay(flow: Flow?): Duration {
        // Any flow not listed below, including null, keeps this 1.75 second default.
        var duration = 1.75.seconds
        when (flow) {
            // Test-mode flows and FINICITY_CONNECT_V2_LITE poll with no delay, and MX_CONNECT
            // waits 0.5 seconds.
            Flow.TESTMODE,
            Flow.TESTMODE_OAUTH,
            Flow.TESTMODE_OAUTH_WEBVIEW,
            Flow.FINICITY_CONNECT_V2_LITE -> duration = Duration.ZERO
            Flow.MX_CONNECT -> duration = (0.5.seconds)
            else -> {}
        }
        return duration
    }

    fun createResult(
        original: ItemBase,
        institution: FinancialConnectionsInstitution?,
        displayName: String?,
        allowManualEntry: Boolean,
        canRetry: Boolean
    ): ItemBase {
        var error = original
        // Without an institution the original item is returned unchanged.
        if (institution != null) {
            val reason =
                original.stripeError?.extraFields?.get("reason") as String?
            if (reason == "no_supported_payment_method_type_accounts_found") {
                error = NoSupportedAccountsError(
                    original.stripeError?.extraFields?.get("total_accounts_count")?.toInt() ?: 0,
                    institution,
                    displayName ?: "",
                    original
                )
            } else {
                error = AccountLoadError(
                    canRetry,
                    allowManualEntry,
                    institution,
                    original
                )
            }
        }
        return error
    }
}
