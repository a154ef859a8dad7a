/*
 * Static helper that turns a NetworkConnectivityChecker into a FeatureFlag through
 * ServiceModule.provideModelService, rejecting a null result with NullPointerException.
 */
package app.di4;

import app.tracking.FeatureFlag;
import connectivity.NetworkConnectivityChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ModelServiceProvider implements Factory {
    public static FeatureFlag provideModelService(NetworkConnectivityChecker networkConnectivityChecker) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideModelService(networkConnectivityChecker));
    }
}
