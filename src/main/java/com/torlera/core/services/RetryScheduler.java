package com.torlera.core.services;

import bd.c_2;
import bd.i_2;

import java.util.concurrent.TimeUnit;

public interface RetryScheduler {
  /**
   * The caller supplies the scheduler together with the time and its unit.
   */
  c_2 scheduleWithRetry(int time, TimeUnit timeUnit, i_2 scheduler);
}
