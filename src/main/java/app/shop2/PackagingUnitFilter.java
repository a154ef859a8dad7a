/*
 * Matches packaging units against fixed request parameters by delegating each test to
 * PackagingUnitsLoader.matchesPackagingUnit.
 */
package app.shop2;

import com.torlera.core.models.presenters.PackagingUnit;
import com.torlera.core.models.usecases.GetPackagingUnitsParams;

import java.util.function.Predicate;

public final class PackagingUnitFilter implements Predicate<PackagingUnit> {
    /**
     * Fixed at construction and reused for every unit tested.
     */
    public final GetPackagingUnitsParams params;

    public PackagingUnitFilter(GetPackagingUnitsParams params) {
        this.params = params;
    }

    @Override
    public final boolean test(PackagingUnit unit) {
        return PackagingUnitsLoader.matchesPackagingUnit(params, unit);
    }
}
