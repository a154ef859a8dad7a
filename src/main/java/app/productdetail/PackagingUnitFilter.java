package app.productdetail;

import com.torlera.core.models.services.GetPackagingUnitsResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches packaging units against two values captured at construction. The test itself is
 * PriceAvailabilityMapper.matchesPackagingUnit.
 */
public final class PackagingUnitFilter implements Predicate {
    public final String primaryValue;
    public final String secondaryValue;

    public PackagingUnitFilter(String primaryValue, String secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Elements must be PackagingUnit. The primary and secondary values are passed in that
        // order, unchanged.
        return PriceAvailabilityMapper.matchesPackagingUnit(this.primaryValue, this.secondaryValue, (GetPackagingUnitsResponse.PackagingUnit) obj);
    }
}
