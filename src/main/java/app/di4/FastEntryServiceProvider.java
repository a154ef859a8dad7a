/*
 * Static helper that hands a FastEntryServiceImpl to ServiceModule.provideFastEntryService and
 * returns the FastEntryService, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.FastEntryService;
import com.torlera.core.services.FastEntryServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FastEntryServiceProvider implements Factory {
    public static FastEntryService provideFastEntryService(FastEntryServiceImpl fastEntryServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideFastEntryService(fastEntryServiceImpl));
    }
}
