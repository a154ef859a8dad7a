/*
 * Supplies the services-package LocationProvider, not the app.tracking type of the same simple
 * name that PlatformServiceFactory supplies. On each get() it asks the stored provider for a
 * LocationProviderImpl, so any caching belongs to that provider, and upcasts it through
 * ServiceModule.bindLocationProvider; checkNotNullFromProvides throws NullPointerException if that
 * returns null.
 */
package app.di4;

import com.torlera.core.services.LocationProvider;
import com.torlera.core.services.LocationProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardServiceFactory implements Factory<LocationProvider> {
  private final Provider<LocationProviderImpl> impProvider;

  public DashboardServiceFactory(Provider<LocationProviderImpl> impProvider) {
    this.impProvider = impProvider;
  }

  @Override
  public LocationProvider get() {
    return provideService(impProvider.get());
  }

  /**
   * Same as the constructor; the provider is stored, not called, until get().
   */
  public static DashboardServiceFactory create(Provider<LocationProviderImpl> impProvider) {
    return new DashboardServiceFactory(impProvider);
  }

  public static LocationProvider provideService(LocationProviderImpl impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindLocationProvider(impl));
  }
}
