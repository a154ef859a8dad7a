/*
 * Error for an institution's unplanned downtime, carrying the institution and a retry flag
 * alongside the wrapped failure's details.
 */
package dordevik.error

import app.model.item.ItemBase
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution

class InstitutionUnplannedDowntimeError constructor(
    val institution: FinancialConnectionsInstitution,
    val retryable: Boolean,
    stripeException: ItemBase
) : DordeVikError("InstitutionUnplannedDowntimeError", stripeException)
