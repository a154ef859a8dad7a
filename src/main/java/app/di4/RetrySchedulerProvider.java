/*
 * Static helper that hands a DelayedSingleService to ServiceModule.provideRetryScheduler and
 * returns the RetryScheduler, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.DelayedSingleService;
import com.torlera.core.services.RetryScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RetrySchedulerProvider implements Factory {
    public static RetryScheduler provideRetryScheduler(DelayedSingleService delayedSingleService) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideRetryScheduler(delayedSingleService));
    }
}
