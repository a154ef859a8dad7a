package app.shop2;

import com.torlera.core.models.services.GetPackagingUnitsResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches packaging units against the unit code and quantity fixed at construction, and leaves the
 * decision to AddToCartService.matchesUnit. Arguments that are not PackagingUnit objects fail the
 * cast.
 */
public final class PackagingUnitPredicate implements Predicate {
    public final String unitCode;
    public final int quantity;

    public PackagingUnitPredicate(String unitCode,
                                  int quantity) {
        this.unitCode = unitCode;
        this.quantity = quantity;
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
        return AddToCartService.matchesUnit(unitCode, this.quantity,
                (GetPackagingUnitsResponse.PackagingUnit) obj);
    }
}
