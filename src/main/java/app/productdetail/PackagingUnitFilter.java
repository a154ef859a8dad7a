/*
 * Predicate that keeps the packaging units PriceAvailabilityMapper.matchesPackagingUnit accepts
 * for the two strings fixed at construction. The values sit in final fields, so one instance
 * checks every element of a stream against the same pair; and, negate and or forward to the
 * interface defaults.
 */
package app.productdetail;

import com.torlera.core.models.services.GetPackagingUnitsResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class PackagingUnitFilter implements Predicate {
    public final String primaryValue;
    public final String secondaryValue;

    public PackagingUnitFilter(String primaryValue, String secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return PriceAvailabilityMapper.matchesPackagingUnit(this.primaryValue, this.secondaryValue, (GetPackagingUnitsResponse.PackagingUnit) obj);
    }
}
