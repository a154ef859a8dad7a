package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Predicate;

/**
 * Predicate keeping items for which DalteRioPresenter.isTemplateIdEqual matches searchText,
 * and non-matching items are dropped.
 */
public final class OrderTemplateNameFilter implements Predicate {

    public final String searchText;

    public OrderTemplateNameFilter(final String searchText) {
        this.searchText = searchText;
    }

    @Override
    public final boolean test(final Object item) {
        // Items that are not DalteRioOverviewDisplayItem throw ClassCastException.
        return DalteRioPresenter.isTemplateIdEqual(this.searchText,
                (DalteRioOverviewDisplayItem) item);
    }

}
