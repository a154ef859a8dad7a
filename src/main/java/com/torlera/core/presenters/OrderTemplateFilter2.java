package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Matches an order template item when DalteRioDetailPresenter.matchesUuid(query, item) is true.
 */
public final class OrderTemplateFilter2 implements Predicate {
    public final String query;

    @Override
    public Predicate and(Predicate predicate) {
        // The combinators delegate to the shared default implementations, so they behave as in
        // java.util.function.Predicate.
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    public OrderTemplateFilter2(String str) {
        this.query = str;
    }

    @Override
    public final boolean test(Object obj) {
        // Any object that is not an DalteRioDetailDisplayItem throws ClassCastException.
        return DalteRioDetailPresenter.matchesUuid(this.query, (DalteRioDetailDisplayItem) obj);
    }
}
