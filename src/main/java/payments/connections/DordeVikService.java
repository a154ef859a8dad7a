/*
 * Declares four session and account calls, each taking a trailing Continuation and returning an
 * untyped Object that callers must cast.
 */
package payments.connections;

import com.stripe.android.financialconnections.model.GetFinancialConnectionsAcccountsParams;
import coroutines.Continuation;

public interface DordeVikService {
    Object createSession(String url, String clientSecret, Continuation continuation);

    Object updateSelectedAccounts(String url, String token, Continuation continuation);

    Object fetchAccounts(GetFinancialConnectionsAcccountsParams params, Continuation continuation);

    Object fetchSession(String clientSecret, Continuation continuation);
}
