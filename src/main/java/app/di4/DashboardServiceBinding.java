/*
 * Static helper that hands a DashboardServiceImpl to ServiceModule.provideDashboardService and
 * returns the DashboardService, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.DashboardService;
import com.torlera.core.services.DashboardServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DashboardServiceBinding implements Factory {
    public static DashboardService provideDashboardService(DashboardServiceImpl dashboardServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideDashboardService(dashboardServiceImpl));
    }
}
