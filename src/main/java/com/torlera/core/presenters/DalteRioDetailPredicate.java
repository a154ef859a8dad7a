/*
 * Wraps one order-template display item as a predicate over cart items, so a list of cart items
 * can be searched for the entry whose EAN matches it. test casts its argument to a shopping-cart
 * response item and leaves the comparison to DalteRioDetailPresenter.isSameEan.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Matches cart items against one order-template display item through
 * DalteRioDetailPresenter.matchesCartEan.
 */
public final class DalteRioDetailPredicate implements Predicate {
    public final DalteRioDetailDisplayItem displayItem;

    public DalteRioDetailPredicate(DalteRioDetailDisplayItem displayItem) {
        this.displayItem = displayItem;
    }

    /**
     * The combinators delegate to the Predicate defaults.
     */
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
    public final boolean test(Object obj) {
        // The cast throws ClassCastException for any argument that is not a
        // GetShoppingCartResponse.Item, so apply this predicate only to cart item collections.
        return DalteRioDetailPresenter.isSameEan(this.displayItem, (GetShoppingCartResponse.Item) obj);
    }
}
