/*
 * Supplies AuthorizationServiceImpl instances for dependency injection. get pulls a
 * RequestExecutor from the wrapped provider and builds a new service on every call, while create
 * builds one directly from an executor.
 */
package com.torlera.core.services;

import app.di.internal.Provider2;

import javax.inject.Provider;

public final class AuthorizationServiceProvider
    implements Provider2<AuthorizationServiceImpl> {

  private final Provider<RequestExecutor> clientProvider;

  public AuthorizationServiceProvider(Provider<RequestExecutor> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static AuthorizationServiceProvider of(Provider<RequestExecutor> clientProvider) {
    return new AuthorizationServiceProvider(clientProvider);
  }

  public static AuthorizationServiceImpl create(RequestExecutor client) {
    return new AuthorizationServiceImpl(client);
  }

  @Override
  public AuthorizationServiceImpl get() {
    return create(clientProvider.get());
  }
}
