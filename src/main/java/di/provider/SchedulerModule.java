/*
 * Exposes the IO and main ResourceLoaders from SchedulerSource to the scheduler factories.
 */
package di.provider;

import app.loader.ResourceLoader;
import app.scheduling.SchedulerSource;

public final class SchedulerModule {
    public final ResourceLoader provideIoScheduler() {
        return SchedulerSource.io();
    }

    public final ResourceLoader provideMainScheduler() {
        return SchedulerSource.main();
    }
}
