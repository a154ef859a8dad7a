/*
 * Static helper that hands a CostUnitServiceImpl to ServiceModule.provideCostUnitService and
 * returns the CostUnitService, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.CostUnitService;
import com.torlera.core.services.CostUnitServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CostUnitServiceProvider implements Factory {
    public static CostUnitService provideCostUnitService(CostUnitServiceImpl costUnitServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideCostUnitService(costUnitServiceImpl));
    }
}
