/*
 * A contract with two calls. The first builds InitChallengeArgs from challenge parameters, an int
 * and intent data. The second starts the challenge through a Kotlin Continuation.
 */
package app.threeds;

import com.stripe.android.stripe3ds2.transaction.ChallengeParameters;
import com.stripe.android.stripe3ds2.transaction.InitChallengeArgs;
import com.stripe.android.stripe3ds2.transaction.IntentData;

import kotlin.coroutines.Continuation;

public interface ChallengeInitializer {
    InitChallengeArgs createInitChallengeArgs(ChallengeParameters challengeParameters, int i, IntentData intentData);

    Object start(Continuation continuation);
}
