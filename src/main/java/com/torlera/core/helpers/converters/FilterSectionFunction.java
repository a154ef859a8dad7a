/*
 * Stateless Function that delegates the whole conversion of a search-response filter into a view
 * section. Mapping a list of filters with it yields one section per filter, in stream order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;
import com.torlera.core.models.views.AfterSearchFilterSection;

import java.util.function.Function;

/**
 * Maps a search filter to its section, via FilterSectionConverter.toFilterSection.
 */
public final class FilterSectionFunction implements Function<DoAfterSearchResponse.Filter, AfterSearchFilterSection> {
    @Override
    public AfterSearchFilterSection apply(DoAfterSearchResponse.Filter filter) {
        return FilterSectionConverter.toFilterSection(filter);
    }
}
