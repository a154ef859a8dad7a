/*
 * Dagger factory for BranchServiceImpl. create wraps five providers, and get pulls one value from
 * each and passes them to newInstance, which calls the constructor directly. The providers are
 * read in constructor order, so that order must match BranchServiceImpl's parameters.
 */
package com.torlera.core.services;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.tracking.BranchStore;
import app.tracking.SecureStorage;

public final class BranchServiceImplFactory implements Factory<BranchServiceImpl> {
  private final Provider<RequestExecutor> clientProvider;

  /**
   * Despite its name, this provider supplies the BranchStore, and apiProvider supplies the
   * ConfigServiceImpl; each value goes into the matching constructor slot.
   */
  private final Provider<BranchStore> rxProvider;

  private final Provider<SecureStorage> preferencesProvider;

  private final Provider<LoginServiceImpl> sessionProvider;

  private final Provider<ConfigServiceImpl> apiProvider;

  public BranchServiceImplFactory(Provider<RequestExecutor> clientProvider,
      Provider<BranchStore> rxProvider, Provider<SecureStorage> preferencesProvider,
      Provider<LoginServiceImpl> sessionProvider, Provider<ConfigServiceImpl> apiProvider) {

    this.clientProvider = clientProvider;

    this.rxProvider = rxProvider;

    this.preferencesProvider = preferencesProvider;

    this.sessionProvider = sessionProvider;

    this.apiProvider = apiProvider;

  }

  /**
   * Every call asks each provider again, so whether instances are shared or fresh depends on how
   * the providers are bound.
   */
  @Override
  public BranchServiceImpl get() {
    return newInstance(clientProvider.get(), rxProvider.get(), preferencesProvider.get(), sessionProvider.get(), apiProvider.get());
  }

  public static BranchServiceImplFactory create(Provider<RequestExecutor> clientProvider,
      Provider<BranchStore> rxProvider, Provider<SecureStorage> preferencesProvider,
      Provider<LoginServiceImpl> sessionProvider, Provider<ConfigServiceImpl> apiProvider) {
    return new BranchServiceImplFactory(clientProvider, rxProvider, preferencesProvider, sessionProvider, apiProvider);
  }

  /**
   * Lets callers that already hold all five dependencies build the service without providers.
   */
  public static BranchServiceImpl newInstance(RequestExecutor client, BranchStore rx,
      SecureStorage preferences, LoginServiceImpl userSessionService, ConfigServiceImpl configService) {
    return new BranchServiceImpl(client, rx, preferences, userSessionService, configService);
  }
}
