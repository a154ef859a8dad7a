/*
 * Disposable that stores a Runnable and runs it when first disposed; the base class clears the
 * reference, so later dispose calls do nothing.
 */
package disposables;

final class RunnableDisposable extends AtomicDisposable {
    RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    protected void onDispose(Object o) {
        this.runAction((Runnable)o);
    }

    protected void runAction(Runnable runnable) {
        runnable.run();
    }

    /**
     * After disposal the held value reads as null.
     */
    public String toString() {
        return "RunnableDisposable(disposed=" + this.isDisposed() + ", " + this.get() + ")";
    }
}
