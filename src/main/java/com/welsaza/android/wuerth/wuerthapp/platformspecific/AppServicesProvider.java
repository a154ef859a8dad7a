/*
 * Dagger factory that builds a new AppServices from an Application and a Context taken from two
 * injected providers. create only wraps the providers, and each get call asks both providers again
 * before passing the results through newInstance, so every call yields a separate AppServices.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

public final class AppServicesProvider implements Factory<AppServices> {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider contextProvider;

  public AppServicesProvider(javax.inject.Provider applicationProvider,
      javax.inject.Provider contextProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppServices get() {
    // The providers are raw types, so their results are cast here, and a provider returning
    // another type fails with ClassCastException.
    return newInstance((Application) applicationProvider.get(), (Context) contextProvider.get());
  }

  public static AppServicesProvider create(javax.inject.Provider applicationProvider,
      javax.inject.Provider contextProvider) {
    return new AppServicesProvider(applicationProvider, contextProvider);
  }

  public static AppServices newInstance(Application application, Context context) {
    return new AppServices(application, context);
  }
}
