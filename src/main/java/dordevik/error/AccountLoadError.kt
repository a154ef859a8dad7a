/*
 * Error raised when accounts fail to load, recording whether retry is possible, whether cached,
 * and the institution involved.
 */
package dordevik.error

import app.model.item.ItemBase
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution

internal class AccountLoadError(
    val retryable: Boolean,
    val cached: Boolean,
    val institution: FinancialConnectionsInstitution,
    stripeException: ItemBase
) : DordeVikError("AccountLoadError", stripeException)
