/*
 * Dagger factory for ShippingAddressStore: create() or the constructor stores a Provider of the
 * repository implementation, get() reads it on every call and passes it to the static provide(),
 * which asks ServiceModule.provideShippingAddressStore and rejects null.
 */
package app.di4;

import app.tracking.ShippingAddressStore;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ShippingAddressRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WuerthAppRepositoryProvider implements Factory {
    private final Provider provider;

    public WuerthAppRepositoryProvider(Provider provider) {
        this.provider = provider;
    }

    public static WuerthAppRepositoryProvider create(Provider provider) {
        return new WuerthAppRepositoryProvider(provider);
    }

    public static ShippingAddressStore provide(ShippingAddressRepositoryImpl shippingAddressRepositoryImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideShippingAddressStore(shippingAddressRepositoryImpl));
    }

    @Override
    public ShippingAddressStore get() {
        // The provider is read anew each time, and a value of another type throws
        // ClassCastException before ServiceModule is reached.
        return provide((ShippingAddressRepositoryImpl) provider.get());
    }
}
