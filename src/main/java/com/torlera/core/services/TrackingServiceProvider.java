/*
 * Supplies TrackingServiceImpl instances for dependency injection. get resolves the
 * RequestExecutor provider and builds a new service on each call, and initialize must still be
 * called on that service before it sends anything.
 */
package com.torlera.core.services;

import app.di.internal.Provider2;

import javax.inject.Provider;

public final class TrackingServiceProvider
    implements Provider2<TrackingServiceImpl> {

  private final Provider<RequestExecutor> clientProvider;

  public TrackingServiceProvider(Provider<RequestExecutor> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static TrackingServiceProvider of(Provider<RequestExecutor> clientProvider) {
    return new TrackingServiceProvider(clientProvider);
  }

  public static TrackingServiceImpl create(RequestExecutor client) {
    return new TrackingServiceImpl(client);
  }

  @Override
  public TrackingServiceImpl get() {
    return create(clientProvider.get());
  }
}
