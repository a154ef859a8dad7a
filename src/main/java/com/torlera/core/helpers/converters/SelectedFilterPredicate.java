/*
 * Predicate that keeps search filter values marked as selected. Any other object type fails the
 * cast with a ClassCastException.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class SelectedFilterPredicate implements Predicate {
    /**
     * and, negate and or only delegate to the interface defaults.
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
    public final boolean test(Object obj) {
        return ((DoAfterSearchResponse.FilterValue) obj).isSelected();
    }
}
