/*
 * Error for an institution's planned downtime, holding the institution, a retry flag, a private
 * cache flag and the downtimeUntil value.
 */
package dordevik.error

import app.model.item.ItemBase
import com.stripe.android.financialconnections.model.FinancialConnectionsInstitution

class InstitutionPlannedDowntimeError constructor(
    val institution: FinancialConnectionsInstitution,
    val retryable: Boolean,
    private val cached: Boolean,
    val downtimeUntil: Long,
    stripeException: ItemBase
) : DordeVikError("InstitutionPlannedDowntimeError", stripeException)
