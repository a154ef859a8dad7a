/*
 * Converts a use-case filter value into the service request's filter value by copying the filter
 * name and selected values onto a new request object, so it can be passed wherever a Function is
 * expected.
 */
package com.torlera.core.services;

import com.torlera.core.models.services.DoAfterSearchRequest;
import com.torlera.core.models.usecases.DoAfterSearchParams;

import java.util.function.Function;

public final class FilterValueMapper implements Function<DoAfterSearchParams.FilterValue, DoAfterSearchRequest.FilterValue> {
    @Override
    public DoAfterSearchRequest.FilterValue apply(DoAfterSearchParams.FilterValue filterValue) {
        DoAfterSearchRequest.FilterValue value = new DoAfterSearchRequest.FilterValue();
        value.setFilterName(filterValue.getFilterName());
        value.setSelectedValues(filterValue.getSelectedValues());
        return value;
    }
}
