/*
 * Default bodies for StreamSource methods, each taking the source explicitly. The async read and
 * skip defaults forward to range and seek helpers that return a boxed default Result. The size
 * queries return Amount's default value, so none of these methods touch the source.
 */
package app.stream;

import amounts.Amount;
import coroutine.Continuation;
import results.Result;

public abstract class StreamDefaults {
    public static Object readAsync(StreamSource streamSource, long arg1, long arg2, Continuation arg3) {
        return readRangeAsync(streamSource, arg1, arg2, arg3);
    }

    public static long available(StreamSource streamSource, long arg1, long arg2, int arg4) {
        return Amount.Companion.defaultValue();
    }

    public static Object skipAsync(StreamSource streamSource, long arg1, Continuation arg2) {
        return seekAsync(streamSource, arg1, arg2);
    }

    public static long remaining(StreamSource streamSource, long arg1, int arg3) {
        return Amount.Companion.defaultValue();
    }

    public static Object readRangeAsync(StreamSource streamSource, long arg1, long arg2, Continuation arg3) {
        // Ignores every argument, including the continuation, and returns at once.
        return Result.box(Result.Companion.defaultValue());
    }

    public static Object seekAsync(StreamSource streamSource, long arg1, Continuation arg2) {
        return Result.box(Result.Companion.defaultValue());
    }
}
