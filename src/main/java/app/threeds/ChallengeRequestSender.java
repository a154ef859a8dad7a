/*
 * A contract for sending ChallengeRequestData with a ChallengeRequestExecutor.Config. The result
 * comes back through the Kotlin Continuation passed last.
 */
package app.threeds;

import com.stripe.android.stripe3ds2.transaction.ChallengeRequestExecutor;
import com.stripe.android.stripe3ds2.transactions.ChallengeRequestData;

import kotlin.coroutines.Continuation;

public interface ChallengeRequestSender {
    Object send(ChallengeRequestExecutor.Config config, ChallengeRequestData challengeRequestData, Continuation continuation);
}
