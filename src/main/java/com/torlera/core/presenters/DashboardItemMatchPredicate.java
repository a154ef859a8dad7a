/*
 * Predicate over DashboardDisplayItem that holds a spiritId and delegates each test to
 * DashboardPresenter.hasFirstSpiritId with that id.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class DashboardItemMatchPredicate implements Predicate {
    public DashboardItemMatchPredicate(String spiritId) {
        this.spiritId = spiritId;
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
    public boolean test(Object item) {
        // A non-DashboardDisplayItem argument throws ClassCastException; the stored id is passed
        // as the first argument.
        return DashboardPresenter.hasFirstSpiritId(this.spiritId, (DashboardDisplayItem)item);
    }

    /**
     * Fixed at construction, public and final.
     */
    public final String spiritId;
}
