/*
 * Static helper that hands a ShoppingCartServiceImpl to ServiceModule.provideSimpleQueryService
 * and returns the resulting SimpleQueryService, failing with NullPointerException when that result
 * is null.
 */
package app.di4;

import com.torlera.core.services.ShoppingCartServiceImpl;
import com.torlera.core.services.SimpleQueryService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SimpleQueryServiceProvider implements Factory {
    public static SimpleQueryService provideSimpleQueryService(ShoppingCartServiceImpl shoppingCartServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideSimpleQueryService(shoppingCartServiceImpl));
    }
}
