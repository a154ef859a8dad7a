package com.torlera.core.services;

import app.di.internal.Provider2;

import inject.Provider;

/**
 * Each get() builds a new TrackingServiceImpl around whatever clientProvider returns at that
 * moment.
 */
public final class TrackingServiceProvider
    implements Provider2<TrackingServiceImpl> {

  private final Provider<WebServiceExecutor> clientProvider;

  public TrackingServiceProvider(Provider<WebServiceExecutor> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static TrackingServiceProvider of(Provider<WebServiceExecutor> clientProvider) {
    return new TrackingServiceProvider(clientProvider);
  }

  /**
   * Builds the service directly, without a Provider.
   */
  public static TrackingServiceImpl create(WebServiceExecutor client) {
    return new TrackingServiceImpl(client);
  }

  @Override
  public TrackingServiceImpl get() {
    return create(clientProvider.get());
  }
}
