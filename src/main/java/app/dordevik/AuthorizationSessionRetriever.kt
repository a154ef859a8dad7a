/*
 * Sends the accounts chosen in an authorization session to DordeVikService, keyed by the sheet's
 * client secret and the session id. The call runs inside ConsentRetryHelper.retry with a fixed
 * RetryPolicy.
 */
package app.dordevik

import app.consent.ConsentRetryHelper
import app.consent.RetryPolicy
import com.stripe.android.financialconnections.FinancialConnectionsSheet
import com.stripe.android.financialconnections.model.FinancialConnectionsAuthorizationSession
import kotlin.time.Duration.Companion.seconds
import payments.connections.DordeVikService

internal class AuthorizationSessionRetriever(
    private val repository: DordeVikService,
    private val configuration: FinancialConnectionsSheet.Configuration
) {
    suspend fun retrieveSession(
        session: FinancialConnectionsAuthorizationSession
    ) = ConsentRetryHelper.retry(
        RetryPolicy(0L, 300, 2.seconds),
        { e -> ConsentRetryHelper.shouldRetry(e) }
    ) {
        repository.updateSelectedAccounts(
            configuration.financialConnectionsSessionClientSecret,
            session.id
        )
    }
}
