package app.manualentry

import com.stripe.android.financialconnections.model.FinancialConnectionsSession

/**
 * Whether the session was cancelled with the reason CUSTOM_MANUAL_ENTRY.
 */
internal fun FinancialConnectionsSession.isCustomManualEntry(): Boolean {
    // A missing statusDetails or cancelled gives a null reason, so the result is false.
    val reason = statusDetails?.cancelled?.reason
    return reason == FinancialConnectionsSession.StatusDetails.Cancelled.Reason.CUSTOM_MANUAL_ENTRY
}
