/*
 * Predicate holding a unit code and quantity that accepts a
 * GetPackagingUnitsResponse.PackagingUnit when AddToCartService.matchesPackagingUnit returns true
 * for those three values; and, negate and or only forward to the Predicate defaults.
 */
package app.shop2;

import com.torlera.core.models.services.GetPackagingUnitsResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class PackagingUnitPredicate implements Predicate {
    public final String unitCode;
    public final int quantity;

    public PackagingUnitPredicate(String unitCode,
                                  int quantity) {
        this.unitCode = unitCode;
        this.quantity = quantity;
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

    /**
     * An argument of any other type fails the cast with ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        return AddToCartService.matchesPackagingUnit(unitCode, this.quantity,
                (GetPackagingUnitsResponse.PackagingUnit) obj);
    }
}
