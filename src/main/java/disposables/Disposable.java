/*
 * Local disposable type that extends the RxJava Disposable and redeclares its two methods.
 */
package disposables;

public interface Disposable extends io.reactivex.disposables.Disposable {
    boolean isDisposed();

    void dispose();
}
