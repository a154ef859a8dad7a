/*
 * Factory that wraps a non-null Runnable in a disposable which runs it on the first dispose.
 */
package disposables;

import io.reactivex.internal.functions.ObjectHelper;

public abstract class Disposables {
    public static Disposable create(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
