/*
 * Builds RemoteConfigProvider instances for Dagger. get constructs one and passes it, together
 * with the PrivacySettingsStore from its provider, to ServiceFieldInjector.injectService.
 * newRemoteConfigProvider only constructs and does not inject.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import com.torlera.core.services.PrivacySettingsStore;

public final class RemoteConfigProviderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider serviceProvider;

  public RemoteConfigProviderFactory(javax.inject.Provider serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemoteConfigProvider get() {
    RemoteConfigProvider instance = newRemoteConfigProvider();
    ServiceFieldInjector.injectService(instance, (PrivacySettingsStore) serviceProvider.get());
    return instance;
  }

  public static RemoteConfigProviderFactory create(javax.inject.Provider serviceProvider) {
    return new RemoteConfigProviderFactory(serviceProvider);
  }

  public static RemoteConfigProvider newRemoteConfigProvider() {
    return new RemoteConfigProvider();
  }
}
