package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stream predicate that passes each filter to SearchFilterConverter.hasSelectedValue. The and, or
 * and negate methods forward to the shared Predicate defaults.
 */
public final class FilterPredicate implements Predicate<DoAfterSearchResponse.Filter> {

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
    public boolean test(DoAfterSearchResponse.Filter filter) {
        return SearchFilterConverter.hasSelectedValue(filter);
    }
}
