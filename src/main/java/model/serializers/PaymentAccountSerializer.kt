/*
 * Picks the serializer for a PaymentAccount from the element's "object" value: "linked_account" or
 * "financial_connections.account" give FinancialConnectionsAccount, and every other value goes to
 * BankAccount.
 */
package model.serializers

import com.stripe.android.financialconnections.model.BankAccount
import com.stripe.android.financialconnections.model.FinancialConnectionsAccount
import com.stripe.android.financialconnections.model.PaymentAccount
import binding.b_2
import ie.g_2
import ie.i_2
import ie.j_2

object PaymentAccountSerializer : g_2<PaymentAccount>(PaymentAccount::class) {
    override fun f(element: i_2): b_2<out PaymentAccount> {
        return when (readObjectType(element)) {
            "linked_account", "financial_connections.account" -> FinancialConnectionsAccount.serializer()
            else -> BankAccount.serializer()
        }
    }

    /**
     * Null when there is no "object" key, which also falls to BankAccount, so no element is
     * rejected here.
     */
    private fun readObjectType(element: i_2): String? {
        return j_2.k(element)["object"]
            ?.let { j_2.l(it) }
            ?.a()
    }
}
