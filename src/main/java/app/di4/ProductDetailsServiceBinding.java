/*
 * Static-only holder that returns the geocoder argument as ProductDetailsService via
 * ServiceModule.bindProductDetailsService, throwing NullPointerException if that yields null.
 */
package app.di4;

import com.torlera.core.services.GoogleMapsGeocoder;
import com.torlera.core.services.ProductDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProductDetailsServiceBinding implements Factory<ProductDetailsService> {
  public static ProductDetailsService provideService(GoogleMapsGeocoder impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindProductDetailsService(impl));
  }
}
