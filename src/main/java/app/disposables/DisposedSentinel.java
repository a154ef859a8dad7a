/*
 * Provides a single DISPOSED marker and static helpers for a Disposable held in an
 * AtomicReference. None of these helpers overwrite DISPOSED once it is stored. A Disposable handed
 * to replace after that point, or to setOnce when the slot is not null, is disposed instead of
 * being kept.
 */
package app.disposables;

import io.reactivex.plugins.RxJavaPlugins;
import disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposedSentinel implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }

    /**
     * Because getAndSet swaps in DISPOSED, only one caller receives the old value and disposes it.
     * That caller gets true; the result is false if the slot already held DISPOSED.
     */
    public static boolean disposeReference(AtomicReference<Disposable> container) {
        Disposable d = container.get();
        DisposedSentinel ds = DISPOSED;
        if (d != ds) {
            Disposable disposable = container.getAndSet(ds);
            if (disposable != ds) {
                if (disposable != null) {
                    disposable.dispose();
                }
                return true;
            }
        }
        return false;
    }

    public static boolean isDisposed(Disposable disposable) {
        return disposable == DISPOSED;
    }

    /**
     * Retries until compareAndSet wins, and leaves the old value undisposed. If the slot already
     * holds DISPOSED, it disposes the new value (when non-null) and returns false.
     */
    public static boolean replace(AtomicReference<Disposable> container, Disposable disposable) {
        while (true) {
            Disposable d = container.get();
            if (d == DISPOSED) {
                if (disposable == null) {
                    return false;
                }
                disposable.dispose();
                return false;
            } else if (container.compareAndSet(d, disposable)) {
                return true;
            }
        }
    }

    public static void reportAlreadySet() {
        RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
    }

    /**
     * Succeeds only when the slot is null. Otherwise the new value is disposed, and an error is
     * reported to RxJavaPlugins unless the slot held DISPOSED.
     */
    public static boolean setOnce(AtomicReference<Disposable> disposableAtomicReference, Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (disposableAtomicReference.compareAndSet(null, disposable)) {
            return true;
        }
        disposable.dispose();
        if (disposableAtomicReference.get() != DISPOSED) {
            reportAlreadySet();
        }
        return false;
    }
}
