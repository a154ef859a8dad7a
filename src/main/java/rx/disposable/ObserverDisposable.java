/*
 * Wraps a CompletableObserver: complete and error pass signals straight to it, while dispose only
 * sets a flag.
 */
package rx.disposable;

import disposables.Disposable;
import rx.scheduling.CompletableObserver;

public class ObserverDisposable implements Disposable {
    private final CompletableObserver downstream;
    /**
     * volatile, so a dispose on one thread is seen by isDisposed on another.
     */
    private volatile boolean disposed;

    public ObserverDisposable(CompletableObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public boolean isDisposedNow() {
        return isDisposed();
    }

    public void complete() {
        downstream.onComplete();
    }

    public void error(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
