/*
 * The LocationProvider here is app.tracking's type, not the services-package type that
 * DashboardServiceFactory supplies. ServiceModule.bindLocationLookup performs the upcast, and
 * checkNotNullFromProvides rejects a null result with NullPointerException.
 */
package app.di4;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.GeocoderLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.tracking.LocationProvider;

/**
 * Exposes the GeocoderLocationService instance as LocationProvider. The provider is asked again on
 * each get().
 */
public final class PlatformServiceFactory implements Factory<LocationProvider> {
  private final Provider<GeocoderLocationService> impProvider;

  public PlatformServiceFactory(Provider<GeocoderLocationService> impProvider) {
    this.impProvider = impProvider;
  }

  @Override
  public LocationProvider get() {
    return provideService(impProvider.get());
  }

  /**
   * Same as the constructor; nothing is fetched from the provider at creation time.
   */
  public static PlatformServiceFactory create(Provider<GeocoderLocationService> impProvider) {
    return new PlatformServiceFactory(impProvider);
  }

  /**
   * Static, so code already holding a GeocoderLocationService can obtain the LocationProvider
   * without a provider.
   */
  public static LocationProvider provideService(GeocoderLocationService impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindLocationLookup(impl));
  }
}
