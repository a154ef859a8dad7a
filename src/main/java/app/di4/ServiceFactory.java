/*
 * Supplies AnalyticsService by calling the RemoteConfigProvider provider on every get() and
 * upcasting the result through ServiceModule.bindAnalyticsService. When that returns null,
 * checkNotNullFromProvides throws NullPointerException.
 */
package app.di4;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.RemoteConfigProvider;
import com.torlera.core.services.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<AnalyticsService> {
  private final Provider<RemoteConfigProvider> remoteConfigServiceProvider;

  public ServiceFactory(Provider<RemoteConfigProvider> remoteConfigServiceProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    return provideService(remoteConfigServiceProvider.get());
  }

  public static ServiceFactory create(
      Provider<RemoteConfigProvider> remoteConfigServiceProvider) {
    return new ServiceFactory(remoteConfigServiceProvider);
  }

  /**
   * Static entry point for callers that already hold a RemoteConfigProvider and need no factory
   * instance.
   */
  public static AnalyticsService provideService(RemoteConfigProvider remoteConfigService) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindAnalyticsService(remoteConfigService));
  }
}
