/*
 * Declares one method yielding an Observable for a delay, time unit and Scheduler.
 */
package com.torlera.core.services;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public interface RetryScheduler {
  Observable scheduleWithRetry(int time, TimeUnit timeUnit, Scheduler scheduler);
}
