/*
 * Receives a subscription handle, then one value through onSuccess or an error.
 */
package rx.scheduling;

import disposables.Disposable;

public interface SingleObserver<T> {
    void onSubscribe(Disposable disposable);

    void onSuccess(T value);

    void onError(Throwable error);
}
