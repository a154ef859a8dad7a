/*
 * Dagger factory that builds a DashboardServiceImpl from a RequestExecutor and a LoginServiceImpl,
 * each taken from its own injected provider.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

public final class DashboardServiceProviderImpl implements Factory {
  private final javax.inject.Provider executorProvider;
  private final javax.inject.Provider helperProvider;

  public DashboardServiceProviderImpl(javax.inject.Provider executorProvider, javax.inject.Provider helperProvider) {
    this.executorProvider = executorProvider;
    this.helperProvider = helperProvider;
  }

  public static DashboardServiceProviderImpl create(javax.inject.Provider executorProvider, javax.inject.Provider helperProvider) {
    return new DashboardServiceProviderImpl(executorProvider, helperProvider);
  }

  public static DashboardServiceImpl newInstance(RequestExecutor executor, LoginServiceImpl helper) {
    return new DashboardServiceImpl(executor, helper);
  }

  @Override
  public DashboardServiceImpl get() {
    // Each get() pulls fresh values from both providers and constructs a new DashboardServiceImpl.
    // The casts throw ClassCastException if a provider yields another type.
    return newInstance((RequestExecutor) executorProvider.get(), (LoginServiceImpl) helperProvider.get());
  }
}
