/*
 * Static helper that hands a SubscriptionServiceImpl to ServiceModule.provideShoppingService and
 * returns the ShoppingService, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.ShoppingService;
import com.torlera.core.services.SubscriptionServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ShoppingServiceProvider implements Factory {
    public static ShoppingService provideShoppingService(SubscriptionServiceImpl subscriptionServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideShoppingService(subscriptionServiceImpl));
    }
}
