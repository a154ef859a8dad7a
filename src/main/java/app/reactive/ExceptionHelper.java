package app.reactive;

import io.reactivex.exceptions.CompositeException;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionHelper {
    /**
     * Shared marker; fillInStackTrace returns this, so no stack is captured and no caller frames
     * are kept.
     */
    static final class TerminatedException extends Throwable {
        TerminatedException() {
            super ("No further exceptions");
        }

        @Override public Throwable fillInStackTrace() {
            return this;
        }
    }

    /**
     * Compared by identity (==), so this single instance must be used.
     */
    public static final Throwable TERMINATED = new TerminatedException();

    /**
     * Errors are thrown here, RuntimeExceptions returned as is, and checked exceptions wrapped.
     */
    public static RuntimeException wrapOrThrow(Throwable error) {
        if (error instanceof Error) {
            throw (Error)error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException)error;
        }
        return new RuntimeException(error);
    }

    /**
     * Adds the Throwable to the atomic reference in a CAS-loop and returns true if
     * successful or false if the atomic reference has been terminated.
     * If the atomic holds a Throwable, it replaces it with a CompositeException of
     * the old and the newly added Throwable.
     * @param field the target field
     * @param error the error to add, not null
     * @return true if succeeded, false if the atomic reference contains the TERMINATED instance
     */
    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable error) {
        for (;;) {
            Throwable current = field.get();

            if (current == TERMINATED) {
                return false;
            }

            Throwable update;

            if (current == null) {
                update = error;
            } else {
                // A later add passes the existing composite in as the first element.
                update = new CompositeException(current, error);
            }

            // CAS fails if another thread changed the field; re-read and retry.
            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Atomically terminates the atomic and returns the Throwable contained or the
     * TERMINATED instance if the atomic is already terminated.
     * @param field the target atomic reference field.
     * @return the throwable contained in the atomic reference or TERMINATED if it was already terminated.
     */
    public static Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        // A plain read first avoids a write once already terminated.
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        // null means nothing was added; TERMINATED means an earlier terminate already took the
        // errors.
        return current;
    }
}
