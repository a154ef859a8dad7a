/*
 * Two-argument callback in Kotlin suspend-function form, with the Continuation passed last.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

public interface SuspendBiConsumer {
    Object invoke(Object a, Object b, Continuation<? super Object> continuation);
}
