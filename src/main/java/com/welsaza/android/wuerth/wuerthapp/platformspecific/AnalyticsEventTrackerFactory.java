/*
 * Builds AnalyticsEventTracker instances for Dagger. get constructs the tracker with a Context
 * from one provider, then takes a UiCallback from the other and assigns it through
 * AnalyticsEventTrackerInjector. Callers of get therefore never receive a tracker with an unset
 * reporter. newTracker only constructs and does not inject.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import app.tracking.UiCallback;

public final class AnalyticsEventTrackerFactory implements dagger.internal.Factory {
  private final javax.inject.Provider contextProvider;

  private final javax.inject.Provider reporterProvider;

  public AnalyticsEventTrackerFactory(javax.inject.Provider contextProvider,
      javax.inject.Provider reporterProvider) {
    this.contextProvider = contextProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public AnalyticsEventTracker get() {
    AnalyticsEventTracker instance = newTracker((Context) contextProvider.get());
    AnalyticsEventTrackerInjector.injectReporter(instance, (UiCallback) reporterProvider.get());
    return instance;
  }

  public static AnalyticsEventTrackerFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider reporterProvider) {
    return new AnalyticsEventTrackerFactory(contextProvider, reporterProvider);
  }

  public static AnalyticsEventTracker newTracker(Context context) {
    return new AnalyticsEventTracker(context);
  }
}
