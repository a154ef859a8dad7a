package com.torlera.core.services;

import app.di.internal.e_2;

public final class WorldServiceFactory implements e_2 {
  private final ud.a_2 provider;

  public WorldServiceFactory(ud.a_2 provider) {
    this.provider = provider;
  }

  /**
   * Resolves the executor from the provider on every call, so each get returns a new
   * WorldServiceImpl.
   */
  @Override
  public WorldServiceImpl get() {
    return provideWorldService((WebServiceExecutor) provider.get());
  }

  public static WorldServiceFactory create(ud.a_2 provider) {
    return new WorldServiceFactory(provider);
  }

  public static WorldServiceImpl provideWorldService(WebServiceExecutor client) {
    return new WorldServiceImpl(client);
  }
}
