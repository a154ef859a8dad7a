/*
 * Supplies DeviceInfoProvider instances for dependency injection. get() takes a Context from the
 * provider on each call and passes it to createDeviceInfo, which callers that already hold a
 * Context can use directly.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private final Provider<Context> provider;

  public DeviceInfoProviderFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public DeviceInfoProvider get() {
    return createDeviceInfo(provider.get());
  }

  public static DeviceInfoProviderFactory create(Provider<Context> provider) {
    return new DeviceInfoProviderFactory(provider);
  }

  public static DeviceInfoProvider createDeviceInfo(Context context) {
    return new DeviceInfoProvider(context);
  }
}
