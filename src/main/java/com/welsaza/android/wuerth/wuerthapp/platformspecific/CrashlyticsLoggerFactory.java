/*
 * Supplies CrashlyticsLogger instances for dependency injection. The logger needs no inputs, so
 * create() returns one shared factory from a nested holder class that is initialised on first use,
 * while get() still builds a new logger on every call.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import dagger.internal.Factory;

public final class CrashlyticsLoggerFactory implements Factory<CrashlyticsLogger> {
  @Override
  public CrashlyticsLogger get() {
    return newLogger();
  }

  public static CrashlyticsLoggerFactory create() {
    return InstanceHolder.instance();
  }

  public static CrashlyticsLogger newLogger() {
    return new CrashlyticsLogger();
  }

  private abstract static class InstanceHolder {
    private static final CrashlyticsLoggerFactory INSTANCE = new CrashlyticsLoggerFactory();

    static CrashlyticsLoggerFactory instance() {
      return INSTANCE;
    }
  }
}
