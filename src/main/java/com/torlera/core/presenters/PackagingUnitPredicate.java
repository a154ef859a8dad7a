package com.torlera.core.presenters;

import com.torlera.core.models.presenters.PackagingUnit;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches packaging units against the given code.
 */
public final class PackagingUnitPredicate implements Predicate {
    /**
     * Code compared against each unit by CartPresenter.matchesPackagingUnit.
     */
    public final String code;

    public PackagingUnitPredicate(String code) {
        this.code = code;
    }

    /**
     * and, negate and or delegate to the shared default compositions.
     */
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
    public final boolean test(Object item) {
        // Items that are not PackagingUnit throw ClassCastException.
        return CartPresenter.matchesPackagingUnit(code, (PackagingUnit) item);
    }
}
