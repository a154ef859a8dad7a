package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

/**
 * Utility method to drain a non-thread safe Subscriber with
 * concurrent onNext, onError and onComplete calls in a serialized
 * fashion.
 */
public abstract class HalfSerializer {

    /**
     * Serialized delivery of onNext, onError and onComplete signals
     * to the subscriber.
     * @param a the subscriber to emit to
     * @param value the value to emit
     * @param wip the serialization work counter
     * @param error the error accumulator
     */
    public static void drainNext(Subscriber a, Object value, AtomicInteger wip, AtomicThrowable error) {
        // The get() check skips the CAS while busy; an onNext that finds wip nonzero is dropped,
        // not queued.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            a.onNext(value);

            // Nonzero means onError or onComplete arrived during onNext and left delivery to this
            // thread.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    a.onError(ex);
                } else {
                    a.onComplete();
                }
            }
        }
    }

    /**
     * Serialized delivery of a single onError signals
     * to the subscriber.
     * @param a the subscriber to emit to
     * @param value the throwable to emit
     * @param wip the serialization work counter
     * @param error the error accumulator
     */
    public static void drainError(Subscriber a, Throwable value, AtomicInteger wip, AtomicThrowable error) {
        if (error.tryAddThrowable(value)) {
            // Only the caller moving wip from 0 delivers; otherwise the running onNext delivers on
            // exit.
            if (wip.getAndIncrement() == 0) {
                a.onError(error.terminate());
            }
        } else {
            // Rejected after termination, so the error goes to the global plugin handler instead.
            RxJavaPlugins.onError(value);
        }
    }

    /**
     * Serialized delivery of a single onComplete signals
     * to the subscriber.
     * @param a the subscriber to emit to
     * @param wip the serialization work counter
     * @param error the error accumulator
     */
    public static void drainComplete(Subscriber a, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            // An error added earlier wins over completion.
            Throwable ex = error.terminate();
            if (ex != null) {
                a.onError(ex);
            } else {
                a.onComplete();
            }
        }
    }
}
