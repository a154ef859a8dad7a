/*
 * Three suspend-style operations: apply and transform each take one value, create takes none, and
 * every one receives a Continuation.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

public interface SuspendMapper {

    Object apply(Object value, Continuation<? super Object> continuation);

    Object transform(Object value, Continuation<? super Object> continuation);
    Object create(Continuation<? super Object> continuation);
}
