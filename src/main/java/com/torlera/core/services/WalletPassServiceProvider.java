/*
 * Dagger factory that builds a WalletPassServiceImpl from an injected RequestExecutor provider.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

public final class WalletPassServiceProvider implements Factory {
  private final javax.inject.Provider executorProvider;

  public WalletPassServiceProvider(javax.inject.Provider executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static WalletPassServiceProvider create(javax.inject.Provider executorProvider) {
    return new WalletPassServiceProvider(executorProvider);
  }

  public static WalletPassServiceImpl newInstance(RequestExecutor executor) {
    return new WalletPassServiceImpl(executor);
  }

  @Override
  public WalletPassServiceImpl get() {
    // Each call constructs a new WalletPassServiceImpl, so no instance is cached here; the cast
    // requires the provider to return a RequestExecutor.
    return newInstance((RequestExecutor) executorProvider.get());
  }
}
