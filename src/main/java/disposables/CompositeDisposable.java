/*
 * Collects disposables in a set so they can be disposed together, guarding the set with this
 * object's lock and a volatile disposed flag. Callers add and remove entries; dispose marks the
 * container finished and disposes everything, while clear disposes the current entries but keeps
 * the container usable. Both detach the set under the lock and pass it to disposeAll outside it,
 * which disposes every entry and rethrows collected failures only after all were tried. Once
 * disposed, add disposes the incoming item at once and returns false, and remove returns false.
 */
package disposables;

import app.disposables.DisposableContainer;

import app.reactive.ExceptionHelper;
import app.reactive.ObjectHashSet;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, app.disposables.DisposableContainer {
    /**
     * Created by the first add and set to null by dispose and clear, so it is null while nothing
     * has been added since.
     */
    ObjectHashSet disposables;
    volatile boolean disposed;

    public boolean isDisposed() {
        return this.disposed;
    }

    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        // The unlocked read of the volatile flag skips locking once disposed; the check is
        // repeated inside the lock because another thread may dispose in between.
        if (this.disposed) {
            return false;
        } else {
            synchronized(this) {
                if (this.disposed) {
                    return false;
                } else {
                    ObjectHashSet disposables = this.disposables;
                    if (disposables != null && disposables.remove(disposable)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * The item is disposed only if it was actually in the set; if it was absent or the container
     * is already disposed, it is left untouched and false is returned.
     */
    public boolean removeAndDispose(Disposable disposable) {
        if (this.remove(disposable)) {
            disposable.dispose();
            return true;
        } else {
            return false;
        }
    }

    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized(this) {
                if (!this.disposed) {
                    ObjectHashSet disposables = this.disposables;
                    if (disposables == null) {
                        disposables = new ObjectHashSet();
                        this.disposables = disposables;
                    }

                    disposables.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the new item is disposed right
        // away rather than kept.
        disposable.dispose();
        return false;
    }

    public void dispose() {
        if (!this.disposed) {
            ObjectHashSet set;
            synchronized(this) {
                if (this.disposed) {
                    return;
                }

                // Setting the flag and detaching the set under the same lock means no add can put
                // an item into a set that is about to be disposed.
                this.disposed = true;
                set = this.disposables;
                this.disposables = null;
            }

            // Runs outside the lock, so entry callbacks execute without holding this object's
            // monitor.
            this.disposeAll(set);
        }
    }

    public void clear() {
        if (!this.disposed) {
            ObjectHashSet set;
            synchronized(this) {
                if (this.disposed) {
                    return;
                }

                // Unlike dispose, the flag stays false, so a later add starts a fresh set.
                set = this.disposables;
                this.disposables = null;
            }

            this.disposeAll(set);
        }
    }

    void disposeAll(ObjectHashSet set) {
        if (set != null) {
            // Walks the raw backing table; the instanceof check skips empty slots and anything
            // that is not a Disposable.
            Object[] table = set.getTable();
            List list = null;
            int length = table.length;

            for (int index = 0; index < length; ++index) {
                Object o = table[index];

                try {
                    if (o instanceof Disposable) {
                        ((Disposable) o).dispose();
                    }
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once by throwIfFatal, ending the loop; other
                    // failures are collected so the remaining entries are still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (list == null) {
                        list = new ArrayList();
                    }

                    list.add(ex);
                }
            }

            if (list != null) {
                // A single failure is rethrown through wrapOrThrow; two or more are combined into
                // one CompositeException.
                if (list.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable)list.get(0));
                } else {
                    throw new CompositeException(list);
                }
            }
        }
    }
}
