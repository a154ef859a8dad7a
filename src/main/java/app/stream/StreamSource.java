/*
 * Stream contract with synchronous size queries, plus read and skip operations that take a
 * Continuation and return Object.
 */
package app.stream;

import coroutine.Continuation;

public interface StreamSource {
    long available(long arg1, long arg2, int arg3);

    Object readAsync(long arg1, long arg2, Continuation arg3);

    long remaining(long arg1, int arg3);

    Object skipAsync(long arg1, Continuation arg2);
}
