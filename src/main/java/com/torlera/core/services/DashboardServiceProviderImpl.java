package com.torlera.core.services;

import app.di.internal.e_2;

/**
 * Builds a new DashboardServiceImpl on every get(). helperProvider must yield a LoginServiceImpl,
 * or the cast throws ClassCastException.
 */
public final class DashboardServiceProviderImpl implements e_2 {
  private final ud.a_2 executorProvider;
  private final ud.a_2 helperProvider;

  public DashboardServiceProviderImpl(ud.a_2 executorProvider, ud.a_2 helperProvider) {
    this.executorProvider = executorProvider;
    this.helperProvider = helperProvider;
  }

  public static DashboardServiceProviderImpl create(ud.a_2 executorProvider, ud.a_2 helperProvider) {
    return new DashboardServiceProviderImpl(executorProvider, helperProvider);
  }

  public static DashboardServiceImpl newInstance(RequestExecutor executor, LoginServiceImpl helper) {
    return new DashboardServiceImpl(executor, helper);
  }

  @Override
  public DashboardServiceImpl get() {
    return newInstance((RequestExecutor) executorProvider.get(), (LoginServiceImpl) helperProvider.get());
  }
}
