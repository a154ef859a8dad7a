/*
 * Static helper that hands a WeatherServiceImpl to ServiceModule.bindResponseSupplier and returns
 * the WeatherService, rejecting a null result with NullPointerException.
 */
package app.di4;

import com.torlera.core.services.WeatherService;
import com.torlera.core.services.WeatherServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ResponseSupplierProvider implements Factory {
    public static WeatherService provideResponseSupplier(WeatherServiceImpl weatherServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.bindResponseSupplier(weatherServiceImpl));
    }
}
