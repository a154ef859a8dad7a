/*
 * Operations to add a Disposable to a group, remove it, or remove and dispose it.
 */
package app.disposables;

import disposables.Disposable;

public interface DisposableContainer {
    boolean remove(Disposable disposable);
    boolean removeAndDispose(Disposable disposable);
    boolean add(Disposable disposable);
}
