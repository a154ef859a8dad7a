/*
 * Suspend-style supplier that takes only a Kotlin Continuation and returns an Object.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

public interface SuspendSupplier {

    Object invoke(Continuation<? super Object> continuation);
}
