/*
 * Returns an Observable that emits one new placeholder Object after the given delay, timed on the
 * given scheduler, then completes.
 */
package com.torlera.core.services;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class DelayedSingleService implements RetryScheduler {

    @Override
    public Observable scheduleWithRetry(int delay, TimeUnit unit, Scheduler scheduler) {

        return Observable.just(new Object())
                .delay(delay, unit, scheduler);
    }
}
