/*
 * Dagger factory for LocationProvider: each get call casts the raw provider's value to Context and
 * builds a new LocationProvider, which creates its own fused location client.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;

public final class LocationProviderFactory implements Factory<LocationProvider> {
  private final javax.inject.Provider provider;

  public LocationProviderFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  @Override
  public LocationProvider get() {
    return newInstance((Context) provider.get());
  }

  public static LocationProviderFactory create(javax.inject.Provider provider) {
    return new LocationProviderFactory(provider);
  }

  public static LocationProvider newInstance(Context context) {
    return new LocationProvider(context);
  }
}
