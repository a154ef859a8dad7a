package com.torlera.core.presenters;

import com.torlera.core.models.services.LoginResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches cost unit types that are active.
 */
public final class ActiveCostUnitPredicate implements Predicate {
    public ActiveCostUnitPredicate() {
    }

    /**
     * The combinators delegate to the shared default implementations.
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
    public boolean test(Object item) {
        // A non-CostUnitType argument throws ClassCastException.
        return ((LoginResponse.CostUnitType)item).isActive();
    }
}
