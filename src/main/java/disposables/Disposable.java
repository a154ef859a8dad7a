package disposables;

/**
 * dispose may be called more than once.
 */
public interface Disposable {
    boolean isDisposed();

    void dispose();
}
