/*
 * Two constant disposables that also act as an always-empty fused queue: poll returns null,
 * isEmpty is true and both offers throw. The static helpers call onSubscribe with INSTANCE before
 * onError, keeping the order observers expect.
 */
package app.disposables;

import io.reactivex.internal.fuseable.QueueDisposable;
import disposables.Disposable;
import rx.scheduling.CompletableObserver;
import rx.scheduling.SingleObserver;

public enum EmptyDisposable implements QueueDisposable, Disposable {
    INSTANCE,
    NEVER;

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int mode) {
        // Grants only the ASYNC bit of the requested mode, so a request without that bit returns
        // 0.
        return mode & ASYNC;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isDisposed() {
        // INSTANCE reports disposed while NEVER never does; dispose changes neither.
        return this == INSTANCE;
    }

    @Override
    public void dispose() {
    }

    public static void errorToObserver(Throwable errors, CompletableObserver s) {
        s.onSubscribe(INSTANCE);
        s.onError(errors);
    }

    public static void errorToSingleObserver(Throwable errors, SingleObserver<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(errors);
    }
}
