/*
 * Wraps a code in a Predicate whose test casts each item to PackagingUnit and leaves the match to
 * CartPresenter.matchesPackagingUnit. The methods and, or and negate forward to the defaults.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.presenters.PackagingUnit;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Matches packaging units against the given code.
 */
public final class PackagingUnitPredicate implements Predicate {
    public final String code;

    public PackagingUnitPredicate(String code) {
        this.code = code;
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
    public final boolean test(Object item) {
        // An item of another type throws ClassCastException before the match runs.
        return CartPresenter.matchesPackagingUnit(code, (PackagingUnit) item);
    }
}
