package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Predicate;

/**
 * Keeps only search filters that have values, as decided by FilterSectionConverter.
 */
public final class DoAfterSearchFilterPredicate implements Predicate {
    @Override
    public final boolean test(Object arg0) {
        return FilterSectionConverter.hasFilterValues((DoAfterSearchResponse.Filter) arg0);
    }
}
