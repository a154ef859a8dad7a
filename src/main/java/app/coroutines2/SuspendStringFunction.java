/*
 * Suspend-style call that takes a string path plus a Kotlin Continuation.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;

public interface SuspendStringFunction {

    Object fetch(String path, Continuation<? super Object> continuation);
}
