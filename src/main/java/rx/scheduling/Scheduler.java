/*
 * Extends the RxJava 2 scheduler so that each direct schedule call gets its own worker. The task
 * passes through the RxJavaPlugins onSchedule hook and is wrapped in a ScheduledRunnable. That
 * wrapper runs the task once and then shuts down or disposes the worker. Worker subclasses
 * implement only scheduleDelayed; the other schedule overloads route to it, with zero delay where
 * none is given.
 */
package rx.scheduling;

import disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Scheduler extends io.reactivex.Scheduler {
    /**
     * Minutes read from the rx2.scheduler.drift-tolerance system property, 15 by default,
     * converted to nanoseconds: 15 minutes gives 900,000,000,000.
     */
    static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    public Disposable scheduleDirect(Runnable run) {
        return this.schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * A new worker is created per call, so disposing the returned handle affects only this task's
     * worker, and isDisposed reflects that worker's state.
     */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        Scheduler.Worker w = this.createWorker();
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        Scheduler.ScheduledRunnable sr = new Scheduler.ScheduledRunnable(decoratedRun, w);
        w.scheduleDelayed(sr, delay, unit);
        return sr;
    }

    public abstract Scheduler.Worker createWorker();

    static final class ScheduledRunnable implements Disposable, Runnable {
        final Scheduler.Worker worker;
        final Runnable runnable;
        /**
         * The thread currently executing run, or null otherwise; dispose compares it with the
         * caller's thread.
         */
        Thread runner;

        ScheduledRunnable(Runnable runnable, Scheduler.Worker w) {
            this.runnable = runnable;
            this.worker = w;
        }

        @Override
        public boolean isDisposed() {
            return this.worker.isDisposed();
        }

        @Override
        public void dispose() {
            // When disposed from its own running thread, cancel the task instead of disposing the whole worker
            if(this.runner == Thread.currentThread()) {
                io.reactivex.Scheduler.Worker w = this.worker;
                // A worker that is not a NewThreadWorker falls through and is disposed.
                if(w instanceof NewThreadWorker) {
                    ((NewThreadWorker)w).shutdown();
                    return;
                }
            }

            this.worker.dispose();
        }

        @Override
        public void run() {
            this.runner = Thread.currentThread();

            try {
                this.runnable.run();
            } finally {
                // Runs even if the task throws. Because runner is still set, a NewThreadWorker
                // worker is cancelled here instead of disposed.
                this.dispose();
                // Cleared after the self-dispose, so a later dispose call from any thread disposes
                // the worker.
                this.runner = null;
            }

        }
    }

    public abstract static class Worker extends io.reactivex.Scheduler.Worker implements Disposable {
        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            return this.scheduleDelayed(run, delay, unit);
        }

        public long now(TimeUnit unit) {
            // Wall-clock time truncated to the requested unit; for example, 1,500 ms requested in
            // SECONDS gives 1.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public Disposable schedule(Runnable run) {
            return this.scheduleDelayed(run, 0L, TimeUnit.NANOSECONDS);
        }
    }
}
