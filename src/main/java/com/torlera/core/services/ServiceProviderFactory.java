/*
 * Dagger factory that builds LocationProviderImpl from a LocationUpdater and a PermissionManager.
 * On every call, get reads firstProvider and then secondProvider and passes both to newInstance,
 * which calls the constructor.
 */
package com.torlera.core.services;

import javax.inject.Provider;
import dagger.internal.Factory;

import app.tracking.LocationUpdater;
import app.tracking.PermissionManager;

public final class ServiceProviderFactory implements Factory<LocationProviderImpl> {
  private final Provider<LocationUpdater> firstProvider;

  private final Provider<PermissionManager> secondProvider;

  public ServiceProviderFactory(Provider<LocationUpdater> firstProvider, Provider<PermissionManager> secondProvider) {

    this.firstProvider = firstProvider;

    this.secondProvider = secondProvider;

  }

  @Override
  public LocationProviderImpl get() {
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get is called.
   */
  public static ServiceProviderFactory create(Provider<LocationUpdater> firstProvider, Provider<PermissionManager> secondProvider) {
    return new ServiceProviderFactory(firstProvider, secondProvider);
  }

  /**
   * Lets callers that already hold both objects skip the providers.
   */
  public static LocationProviderImpl newInstance(LocationUpdater locationUpdater, PermissionManager permissionManager) {
    return new LocationProviderImpl(locationUpdater, permissionManager);
  }
}
