package com.torlera.core.services;

import app.di.internal.e_2;

/**
 * Creates a new WalletPassServiceImpl on every get(). executorProvider must yield a
 * RequestExecutor, or the cast throws.
 */
public final class WalletPassServiceProvider implements e_2 {
  private final ud.a_2 executorProvider;

  public WalletPassServiceProvider(ud.a_2 executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static WalletPassServiceProvider create(ud.a_2 executorProvider) {
    return new WalletPassServiceProvider(executorProvider);
  }

  public static WalletPassServiceImpl newInstance(RequestExecutor executor) {
    return new WalletPassServiceImpl(executor);
  }

  @Override
  public WalletPassServiceImpl get() {
    return newInstance((RequestExecutor) executorProvider.get());
  }
}
