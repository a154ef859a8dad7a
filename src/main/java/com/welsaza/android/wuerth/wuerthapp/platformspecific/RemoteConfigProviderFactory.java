package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.torlera.core.services.PrivacySettingsStore;

/**
 * Each get() builds a new provider. Its PrivacySettingsStore is injected here, because track reads
 * it on every call.
 */
public final class RemoteConfigProviderFactory implements jc.e_2 {
  private final ud.a_2 serviceProvider;

  public RemoteConfigProviderFactory(ud.a_2 serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteConfigProvider get() {
    RemoteConfigProvider instance = newRemoteConfigProvider();
    ServiceFieldInjector.injectService(instance, (PrivacySettingsStore) serviceProvider.get());
    return instance;
  }

  public static RemoteConfigProviderFactory create(ud.a_2 serviceProvider) {
    return new RemoteConfigProviderFactory(serviceProvider);
  }

  public static RemoteConfigProvider newRemoteConfigProvider() {
    return new RemoteConfigProvider();
  }
}
