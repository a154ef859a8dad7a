/*
 * Static helper that turns a remote-config updater into a Refreshable through
 * ServiceModule.provideRefreshable, returning that value and failing with NullPointerException
 * when it is null.
 */
package app.di4;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.CountlyRemoteConfigUpdater;
import com.torlera.core.services.Refreshable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RefreshableProvider implements Factory {
    public static Refreshable provideRefreshable(CountlyRemoteConfigUpdater countlyRemoteConfigUpdater) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideRefreshable(countlyRemoteConfigUpdater));
    }
}
