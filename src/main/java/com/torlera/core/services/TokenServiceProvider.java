/*
 * Supplies TokenServiceImpl instances for dependency injection. On every call, get resolves the
 * RequestExecutor and LoginService providers in that order and passes them to create, which
 * returns a new service.
 */
package com.torlera.core.services;

import app.di.internal.Provider2;

import javax.inject.Provider;

public final class TokenServiceProvider
    implements Provider2<TokenServiceImpl> {

  private final Provider<RequestExecutor> clientProvider;

  private final Provider<LoginService> sessionProvider;

  public TokenServiceProvider(Provider<RequestExecutor> clientProvider,
      Provider<LoginService> sessionProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
  }

  public static TokenServiceProvider of(Provider<RequestExecutor> clientProvider,
      Provider<LoginService> sessionProvider) {
    return new TokenServiceProvider(clientProvider, sessionProvider);
  }

  public static TokenServiceImpl create(RequestExecutor client, LoginService sessionProvider) {
    return new TokenServiceImpl(client, sessionProvider);
  }

  @Override
  public TokenServiceImpl get() {
    // The argument order matches TokenServiceImpl's constructor: client first, then the session
    // source.
    return create(clientProvider.get(), sessionProvider.get());
  }
}
