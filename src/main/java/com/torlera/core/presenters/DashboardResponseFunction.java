/*
 * Function adapter that casts its input to GetDashboardResponse and returns what the converter's
 * buildGroup makes of it; any other input type throws ClassCastException.
 */
package com.torlera.core.presenters;

import com.torlera.core.helpers.converters.DashboardLastSeenConverter;
import com.torlera.core.models.services.GetDashboardResponse;

import java.util.function.Function;

public final class DashboardResponseFunction implements Function {

    public final DashboardLastSeenConverter converter;

    public DashboardResponseFunction(DashboardLastSeenConverter converter) {
        this.converter = converter;
    }

    @Override
    public final Object apply(Object object) {
        return converter.buildGroup((GetDashboardResponse) object);
    }
}
