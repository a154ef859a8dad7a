/*
 * Base for disposables that hold one non-null resource in an atomic reference; a null reference
 * means disposed, and dispose clears it and hands the old value to onDispose.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;

abstract class AtomicDisposable extends AtomicReference implements Disposable {
    AtomicDisposable(Object value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return this.get() == null;
    }

    @Override
    public final void dispose() {
        // The plain get is a cheap early exit; getAndSet then lets only the caller that swaps out
        // the non-null value run onDispose, even when dispose is called concurrently.
        if (this.get() != null) {
            Object o = this.getAndSet(null);
            if (o != null) {
                this.onDispose(o);

            }
        }
    }

    protected abstract void onDispose(Object object);
}
