/*
 * Stateless Function that converts one raw filter value, carrying its value text and selected
 * flag, into the view-layer filter value. It suits mapping a filter's filterValues list element by
 * element, one output per input.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;
import com.torlera.core.models.views.AfterSearchFilterSection;

import java.util.function.Function;

/**
 * Maps a search filter value to its display value, via FilterSectionConverter.convertFilterValue.
 */
public final class FilterValueFunction implements Function<DoAfterSearchResponse.FilterValue, AfterSearchFilterSection.FilterValue> {
    @Override
    public AfterSearchFilterSection.FilterValue apply(DoAfterSearchResponse.FilterValue filterValue) {
        return FilterSectionConverter.convertFilterValue(filterValue);
    }
}
