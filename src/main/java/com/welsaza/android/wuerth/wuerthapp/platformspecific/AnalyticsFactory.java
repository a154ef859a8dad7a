/*
 * Dagger-style factory for the analytics logger. Each get() creates a new FirebaseAnalyticsLogger
 * and then sets its FirebaseAnalytics from the provider through the injector, so the logger is
 * fully set up before it is returned.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<FirebaseAnalyticsLogger> {

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticsFactory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsFactory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticsFactory(analyticsProvider);
  }

  public static FirebaseAnalyticsLogger createAnalytics() {
    return new FirebaseAnalyticsLogger();
  }

  @Override
  public FirebaseAnalyticsLogger get() {
    // createAnalytics on its own returns a logger with no analytics instance; only get() does the
    // injection.
    FirebaseAnalyticsLogger firebaseAnalyticsLogger = createAnalytics();
    FirebaseAnalyticsInjector.injectFirebaseAnalytics(firebaseAnalyticsLogger, analyticsProvider.get());
    return firebaseAnalyticsLogger;
  }
}
