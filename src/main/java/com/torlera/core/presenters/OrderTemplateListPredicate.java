package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import j$.util.function.Predicate$_CC;

import java.util.List;
import java.util.function.Predicate;

/**
 * Matches order template items contained in the given list.
 */
public final class OrderTemplateListPredicate implements Predicate {
    /**
     * test uses List.contains, so matching follows the items' equals.
     */
    public final List items;

    public OrderTemplateListPredicate(List items) {
        this.items = items;
    }

    /**
     * and, negate and or delegate to the shared default compositions.
     */
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object item) {
        // Items that are not DalteRioDetailDisplayItem throw ClassCastException.
        return items.contains((DalteRioDetailDisplayItem) item);
    }
}
