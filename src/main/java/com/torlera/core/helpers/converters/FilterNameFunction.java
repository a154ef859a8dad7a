/*
 * Stateless Function that reads the filterName field, not displayName, so a mapped list holds
 * filterName strings in stream order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Function;

/**
 * Maps a search filter to its name.
 */
public final class FilterNameFunction implements Function<DoAfterSearchResponse.Filter, String> {
    @Override
    public String apply(DoAfterSearchResponse.Filter filter) {
        return filter.getFilterName();
    }
}
