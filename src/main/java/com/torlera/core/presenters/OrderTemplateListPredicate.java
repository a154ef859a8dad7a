/*
 * Tests whether an item occurs in a fixed list, using List.contains and so the items' equals. The
 * methods and, or and negate only forward to the Predicate defaults.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Predicate;

import java.util.List;
import java.util.function.Predicate;

/**
 * Matches order template items contained in the given list.
 */
public final class OrderTemplateListPredicate implements Predicate {
    /**
     * Kept by reference, so later changes to the list change what test matches.
     */
    public final List items;

    public OrderTemplateListPredicate(List items) {
        this.items = items;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object item) {
        // Items that are not DalteRioDetailDisplayItem throw ClassCastException.
        return items.contains((DalteRioDetailDisplayItem) item);
    }
}
