package app.reactive;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BackpressureHelper {

    /**
     * Concurrent subtraction bound to 0, mostly used to decrement a request tracker by
     * the amount produced by the consumer.
     * @param requested the atomic long keeping track of requests
     * @param n delta to subtract
     * @return value after subtraction or zero
     */
    public static long produced(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // Long.MAX_VALUE means unbounded and is never decremented.
            if (r == Long.MAX_VALUE) { return Long.MAX_VALUE; }
            long u = r - n;
            // Producing more than requested goes to the plugin handler and clamps to 0; r=2, n=3
            // stores 0.
            if (u < 0) {
                 RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            // CAS fails if another thread changed the count; retry with the fresh value.
            if (requested.compareAndSet(r, u)) {
                 return u;
            }
        }
    }

    /** Adds two values, capping the result at Long.MAX_VALUE on overflow. */
    public static long addCap(long a, long b) {
        long u = a + b;
        // Valid only for non-negative inputs, whose overflow wraps negative, e.g. MAX_VALUE + 1.
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Concurrent addition bound to Long.MAX_VALUE.
     *
     * @param requested the atomic long keeping track of requests
     * @param n the value to add, must be positive (not verified)
     * @return the value prior to addition or Long.MAX_VALUE
     */
    public static long addRequested(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCap(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }
}
