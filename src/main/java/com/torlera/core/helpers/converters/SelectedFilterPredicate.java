package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps filter values marked selected. Each tested object must be a
 * DoAfterSearchResponse.FilterValue or the cast throws. and, negate and or use the default
 * combinators.
 */
public final class SelectedFilterPredicate implements Predicate {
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
        return ((DoAfterSearchResponse.FilterValue) obj).isSelected();
    }
}
