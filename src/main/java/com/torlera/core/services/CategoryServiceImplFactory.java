/*
 * Dagger factory for CategoryServiceImpl. On each call, get takes a RequestExecutor from the
 * wrapped provider and hands it to newInstance, which calls the constructor; create is the static
 * way to build the factory.
 */
package com.torlera.core.services;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CategoryServiceImplFactory implements Factory<CategoryServiceImpl> {
  private final Provider<RequestExecutor> clientProvider;

  public CategoryServiceImplFactory(Provider<RequestExecutor> clientProvider) {

    this.clientProvider = clientProvider;

  }

  @Override
  public CategoryServiceImpl get() {
    return newInstance(clientProvider.get());
  }

  public static CategoryServiceImplFactory create(Provider<RequestExecutor> clientProvider) {
    return new CategoryServiceImplFactory(clientProvider);
  }

  public static CategoryServiceImpl newInstance(RequestExecutor client) {
    return new CategoryServiceImpl(client);
  }
}
