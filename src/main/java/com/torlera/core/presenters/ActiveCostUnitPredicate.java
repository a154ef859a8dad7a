/*
 * Predicate that keeps only active cost units; test casts its argument to
 * LoginResponse.CostUnitType, so any other type throws ClassCastException.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.services.LoginResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ActiveCostUnitPredicate implements Predicate {
    public ActiveCostUnitPredicate() {
    }

    /**
     * and, negate and or only forward to the Predicate defaults.
     */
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
    public boolean test(Object item) {
        return ((LoginResponse.CostUnitType)item).isActive();
    }
}
