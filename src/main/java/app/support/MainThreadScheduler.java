package app.support;

import app.tracking.UiRunner;

import java.util.concurrent.TimeUnit;

// Posts all work to the UI runner; delays are ignored and disposing only sets a flag
public class MainThreadScheduler extends bd.i_2 {
    UiRunner scheduler;
    private static bd.i_2 instance;

    MainThreadScheduler(UiRunner uiRunner) {
        this.scheduler = uiRunner;
    }


    /**
     * The first call fixes the UI runner for every later caller. A runner set in AppConfig
     * afterwards is not picked up.
     */
    static public bd.i_2 getInstance(){
        if (instance == null) {
            instance = new MainThreadScheduler(AppConfig.getUiRunner());
        }

        return instance;
    }

    @Override
    public bd.i_2.b_2 c() {
        return new bd.i_2.b_2() {
            @Override
            public cd.c_2 c(Runnable runnable, long l, TimeUnit timeUnit) {
                scheduler.post2(runnable);
                return new cd.c_2() {
                    private boolean disposed;
                    @Override
                    public void dispose() {
                        disposed = true;
                    }
                };
            }

            private boolean disposed;
            @Override
            public void dispose() {
                disposed = true;
            }
        };
    }

}
