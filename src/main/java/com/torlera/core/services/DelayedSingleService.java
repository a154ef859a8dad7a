package com.torlera.core.services;

import bd.c_2;
import bd.i_2;

import java.util.concurrent.TimeUnit;

/**
 * Delay, unit and scheduler pass through unchanged; the wrapped value is a bare Object.
 */
public class DelayedSingleService implements RetryScheduler {

    @Override
    public c_2 scheduleWithRetry(int delay, TimeUnit unit, i_2 scheduler) {

        return c_2.N(new Object())
                .u(delay, unit, scheduler);
    }
}
