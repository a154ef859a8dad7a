/*
 * Dagger-style factory that builds a new AnalyticsEventTracker2 on each get(), passing whatever
 * context the provider yields at that moment. createService does the same for a context already in
 * hand, without a provider.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<AnalyticsEventTracker2> {

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static AnalyticsEventTracker2 createService(Context context) {
    return new AnalyticsEventTracker2(context);
  }

  @Override
  public AnalyticsEventTracker2 get() {
    return createService(contextProvider.get());
  }
}
