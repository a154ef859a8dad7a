/*
 * A contract that submits two strings and completes through a Kotlin Continuation.
 */
package app.threeds;

import kotlin.coroutines.Continuation;

public interface ResultSubmitter {
    Object submit(String str, String str2, Continuation continuation);
}
