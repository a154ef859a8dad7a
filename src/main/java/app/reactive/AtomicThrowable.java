package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds null, one error, a CompositeException, or TERMINATED; once terminated, further adds are
 * rejected.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {
    /**
     * Atomically adds the given Throwable to the composite or
     * sets it as the terminal exception if the composite is empty.
     * @param ex the Throwable to add, null not allowed
     * @return true if successful, false if the composite has been terminated
     */
    public boolean tryAddThrowable(Throwable ex) {
         return ExceptionHelper.addThrowable(this, ex);
    }

    /**
     * Atomically terminates the composite and returns the contained single
     * non-terminal exception or the CompositeException. Subsequent terminate
     * calls return the terminal marker.
     * @return the Throwable representing the non-empty composite
     */
    public Throwable terminate() {
         return ExceptionHelper.terminate(this);
    }
}
