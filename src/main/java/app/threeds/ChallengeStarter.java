/*
 * A contract that starts a challenge from InitChallengeArgs and completes through a Kotlin
 * Continuation.
 */
package app.threeds;

import com.stripe.android.stripe3ds2.transaction.InitChallengeArgs;

import kotlin.coroutines.Continuation;

public interface ChallengeStarter {
    Object start(InitChallengeArgs initChallengeArgs, Continuation continuation);
}
