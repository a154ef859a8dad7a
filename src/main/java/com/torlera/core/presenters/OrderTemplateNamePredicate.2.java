package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Predicate;

/**
 * Raw Predicate. test() casts its argument, so elements that are not
 * DalteRioDetailDisplayItem throw ClassCastException.
 */
public final class OrderTemplateNamePredicate implements Predicate {
    public final String uuid;

    public OrderTemplateNamePredicate(final String uuid) {
        this.uuid = uuid;
    }

    @Override
    public final boolean test(final Object displayItem) {
        return DalteRioDetailPresenter.matchesUuid(this.uuid, (DalteRioDetailDisplayItem)displayItem);
    }
}
