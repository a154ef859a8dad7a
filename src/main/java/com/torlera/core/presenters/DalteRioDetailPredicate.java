package com.torlera.core.presenters;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import j$.util.function.Predicate$_CC;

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
     * The combinators delegate to the Predicate$_CC default helpers.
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
    public final boolean test(Object obj) {
        // Any non-null object that is not a GetShoppingCartResponse.Item causes a
        // ClassCastException.
        return DalteRioDetailPresenter.matchesCartEan(this.displayItem, (GetShoppingCartResponse.Item) obj);
    }
}
