/*
 * Dagger factory that builds a WorldServiceImpl from a provided RequestExecutor. Each get() call
 * asks the provider again and returns a new instance, since provideWorldService never reuses one.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

public final class WorldServiceFactory implements Factory {
  private final javax.inject.Provider provider;

  public WorldServiceFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  @Override
  public WorldServiceImpl get() {
    return provideWorldService((RequestExecutor) provider.get());
  }

  public static WorldServiceFactory create(javax.inject.Provider provider) {
    return new WorldServiceFactory(provider);
  }

  public static WorldServiceImpl provideWorldService(RequestExecutor client) {
    return new WorldServiceImpl(client);
  }
}
