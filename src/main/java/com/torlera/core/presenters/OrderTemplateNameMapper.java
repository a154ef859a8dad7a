/*
 * Maps an order template row to its template name; a null item throws NullPointerException.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Function;

/**
 * An order template's name.
 */
final class OrderTemplateNameMapper implements Function<DalteRioOverviewDisplayItem, String> {

    @Override
    public String apply(DalteRioOverviewDisplayItem item) {
        return item.getTemplateName();
    }
}
