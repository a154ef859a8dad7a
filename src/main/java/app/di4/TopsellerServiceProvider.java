/*
 * Static helper that hands a TopsellerServiceImpl to ServiceModule.provideTopsellerService and
 * returns the TopsellerService, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.TopsellerService;
import com.torlera.core.services.TopsellerServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TopsellerServiceProvider implements Factory {
    public static TopsellerService provideTopsellerService(TopsellerServiceImpl topsellerServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideTopsellerService(topsellerServiceImpl));
    }
}
