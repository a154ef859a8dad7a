/*
 * A single replaceable Disposable slot built on AtomicReference. replace swaps in the next
 * resource without disposing the old one. dispose disposes the current resource and stores
 * DISPOSED, so any later replacement is disposed at once.
 */
package app.disposables;

import disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {
    public SequentialDisposable() {
    }

    public SequentialDisposable(Disposable initialResource) {
        lazySet(initialResource);
    }

    @Override
    public boolean isDisposed() {
        return DisposedSentinel.isDisposed(get());
    }

    public boolean replace(Disposable next) {
        return DisposedSentinel.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposedSentinel.disposeReference(this);
    }
}
