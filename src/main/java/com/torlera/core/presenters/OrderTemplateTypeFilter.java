package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Predicate;

/**
 * Predicate keeping items for which DalteRioPresenter.notSameTemplateId holds for filterKey,
 * and the rest are dropped.
 */
public final class OrderTemplateTypeFilter implements Predicate {

    public final String filterKey;

    public OrderTemplateTypeFilter(final String filterKey) {
        this.filterKey = filterKey;
    }

    @Override
    public final boolean test(final Object item) {
        // Items that are not DalteRioOverviewDisplayItem throw ClassCastException.
        return DalteRioPresenter.notSameTemplateId(this.filterKey,
                (DalteRioOverviewDisplayItem) item);
    }

}
