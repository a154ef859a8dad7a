/*
 * Two-argument function in Kotlin suspend-function form, with the Continuation passed last.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

public interface SuspendBiFunction {
    Object invoke(Object a, Object b, Continuation<? super Object> continuation);
}
