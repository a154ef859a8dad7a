/*
 * Error for failing to retrieve account numbers, holding the institution and a retry flag over a
 * wrapped failure.
 */
package dordevik.error

import app.model.item.ItemBase
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution

class AccountNumberRetrievalError(
    val retryable: Boolean,
    val institution: FinancialConnectionsInstitution,
    stripeException: ItemBase
) : DordeVikError("AccountNumberRetrievalError", stripeException)
