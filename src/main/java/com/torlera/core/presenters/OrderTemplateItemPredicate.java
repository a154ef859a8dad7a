package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Predicate;

/**
 * Matches items whose UUID equals that of the given item, through
 * DalteRioMatcher.sameItemUuid, rather than by object identity.
 */
public final class OrderTemplateItemPredicate implements Predicate<DalteRioDetailDisplayItem> {

    public final DalteRioDetailDisplayItem item;

    public OrderTemplateItemPredicate(DalteRioDetailDisplayItem item) {
        this.item = item;
    }

    @Override
    public final boolean test(DalteRioDetailDisplayItem obj) {
        return DalteRioDetailPresenter.isSameItem(this.item, obj);
    }
}
