/*
 * Receives a subscription handle, then an error or completion.
 */
package rx.scheduling;

import disposables.Disposable;

public interface CompletableObserver {
    void onSubscribe(Disposable disposable);

    void onError(Throwable error);

    void onComplete();
}
