/*
 * Static helper that turns a ConnectivityServiceStarter into an Action through
 * ServiceModule.provideDataService, rejecting a null result with NullPointerException.
 */
package app.di4;

import app.tracking.Action;
import connectivity.ConnectivityServiceStarter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DataServiceProvider implements Factory {
    public static Action provideDataService(ConnectivityServiceStarter connectivityServiceStarter) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideDataService(connectivityServiceStarter));
    }
}
