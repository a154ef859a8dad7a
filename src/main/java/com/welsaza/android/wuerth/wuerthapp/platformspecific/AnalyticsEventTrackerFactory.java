package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import app.tracking.UiCallback;

/**
 * Each get() returns a new tracker built from the provided context. The reporter is injected after
 * construction, before the tracker is returned.
 */
public final class AnalyticsEventTrackerFactory implements jc.e_2 {
  private final ud.a_2 contextProvider;

  private final ud.a_2 reporterProvider;

  public AnalyticsEventTrackerFactory(ud.a_2 contextProvider,
      ud.a_2 reporterProvider) {
    this.contextProvider = contextProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public AnalyticsEventTracker get() {
    AnalyticsEventTracker instance = newTracker((Context) contextProvider.get());
    // Without this step the first track call would fail on a null reporter.
    AnalyticsEventTrackerInjector.injectReporter(instance, (UiCallback) reporterProvider.get());
    return instance;
  }

  public static AnalyticsEventTrackerFactory create(ud.a_2 contextProvider,
      ud.a_2 reporterProvider) {
    return new AnalyticsEventTrackerFactory(contextProvider, reporterProvider);
  }

  public static AnalyticsEventTracker newTracker(Context context) {
    return new AnalyticsEventTracker(context);
  }
}
