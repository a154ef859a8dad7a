/*
 * Static helper that hands a FendeMexService2 to ServiceModule.provideFendeMexService and returns
 * the FendeMexService, rejecting a null result with NullPointerException.
 */
package app.di4;

import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.FendeMexService2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchServiceProvider implements Factory {
    public static FendeMexService provideFendeMexService(FendeMexService2 fendeMexServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideFendeMexService(fendeMexServiceImpl));
    }
}
