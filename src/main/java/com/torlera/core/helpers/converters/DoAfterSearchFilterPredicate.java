/*
 * Lets a Java stream keep only the search-response filters that FilterSectionConverter reports as
 * having values.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Predicate;

public final class DoAfterSearchFilterPredicate implements Predicate<DoAfterSearchResponse.Filter> {
    @Override
    public final boolean test(DoAfterSearchResponse.Filter filter) {
        return FilterSectionConverter.hasFilterValues(filter);
    }
}
