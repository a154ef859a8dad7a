/*
 * Static helper that hands a DeliveryAddressService to ServiceModule.provideCheckoutService and
 * returns its CheckoutService, failing with NullPointerException when that result is null.
 */
package app.di4;

import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.DeliveryAddressService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CheckoutServiceProvider implements Factory {
    public static CheckoutService provideCheckoutService(DeliveryAddressService deliveryAddressService) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideCheckoutService(deliveryAddressService));
    }
}
