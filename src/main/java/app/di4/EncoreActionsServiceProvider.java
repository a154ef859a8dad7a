/*
 * Static helper that hands an EncoreActionsServiceImpl to
 * ServiceModule.provideEncoreActionsService and returns the resulting EncoreActionsService,
 * failing with NullPointerException when that result is null.
 */
package app.di4;

import com.torlera.core.services.EncoreActionsService;
import com.torlera.core.services.EncoreActionsServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EncoreActionsServiceProvider implements Factory {
    public static EncoreActionsService provideEncoreActionsService(EncoreActionsServiceImpl encoreActionsServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideEncoreActionsService(encoreActionsServiceImpl));
    }
}
