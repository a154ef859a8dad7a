/*
 * A contract that exposes a Timeout and a start call taking a Continuation.
 */
package app.threeds;

import kotlin.coroutines.Continuation;
import timeout.Timeout;

public interface ChallengeTimeoutHandler {
    Object start(Continuation continuation);

    Timeout getTimeout();
}
