/*
 * Adapts the app's UI runner to an RxJava scheduler so that observeOn can move results onto it, as
 * AccessTokenPresenter does.
 */
package app.support;

import app.tracking.UiRunner;

import java.util.concurrent.TimeUnit;

// Posts all work to the UI runner; delays are ignored and disposing only sets a flag
public class MainThreadScheduler extends io.reactivex.Scheduler {
    UiRunner scheduler;
    private static io.reactivex.Scheduler instance;

    MainThreadScheduler(UiRunner uiRunner) {
        this.scheduler = uiRunner;
    }


    static public io.reactivex.Scheduler mainThread() {
        return getInstance();
    }

    /**
     * Created lazily on the first call with the runner that AppConfig returns at that moment.
     * Later calls reuse it, and mainThread is only an alias.
     */
    static public io.reactivex.Scheduler getInstance(){
        if (instance == null) {
            instance = new MainThreadScheduler(AppConfig.getUiRunner());
        }

        return instance;
    }

    @Override
    public io.reactivex.Scheduler.Worker createWorker() {
        return new io.reactivex.Scheduler.Worker() {
            @Override
            public io.reactivex.disposables.Disposable schedule(Runnable runnable, long l, TimeUnit timeUnit) {
                // The runnable is posted right away whatever l and timeUnit say. Each call returns
                // its own Disposable, whose flag is separate from the worker's.
                scheduler.post(runnable);
                return new io.reactivex.disposables.Disposable() {
                    private boolean disposed;
                    @Override
                    public void dispose() {
                        disposed = true;
                    }

                    @Override
                    public boolean isDisposed() {
                        return disposed;
                    }
                };
            }

            private boolean disposed;
            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }

}
