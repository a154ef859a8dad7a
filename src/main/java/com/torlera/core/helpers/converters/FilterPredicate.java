package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Stream predicate that passes each filter to FilterSectionConverter.hasSelectedValue. The and, or
 * and negate methods forward to the shared Predicate defaults.
 */
public final class FilterPredicate implements Predicate<DoAfterSearchResponse.Filter> {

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
    public boolean test(DoAfterSearchResponse.Filter filter) {
        return FilterSectionConverter.hasSelectedValue(filter);
    }
}
