/*
 * Holds a growing group of Disposables and disposes them all at once. add, remove and dispose each
 * read the volatile flag first, then check it again inside synchronized(this), so exactly one
 * dispose call takes the list. After disposal, add disposes any incoming item at once and returns
 * false.
 */
package app.disposables;

import app.reactive.ExceptionHelper;
import disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first add and set to null by dispose; guarded by this.
     */
    List disposables;
    volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            // Checked again under the lock, because dispose may have run between the first check
            // and entering the monitor.
            if (disposed) {
                return false;
            }
            List set = disposables;
            if (set != null && disposables.remove(disposable)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean removeAndDispose(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List set =disposables;
                    if (set == null) {
                        set =new LinkedList();
                        disposables =set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed, so a late item is disposed here instead of
        // being stored.
        disposable.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = disposables;
            this.disposables = null;
        }
        // Runs after leaving the lock, on a list that no other call can reach now that the field
        // is null.
        disposeAll(list);
    }

    void disposeAll(List set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Every child is disposed even if earlier ones throw. Fatal errors are rethrown at once by
        // throwIfFatal; the rest are collected.
        for (Disposable d : (List<Disposable>) set) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or more are
            // bundled into a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
