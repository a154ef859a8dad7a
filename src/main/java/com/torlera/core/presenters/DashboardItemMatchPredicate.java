package com.torlera.core.presenters;

import com.torlera.core.models.views.DashboardDisplayItem;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches dashboard items against a fixed spiritId through
 * DashboardPresenter.matchesFirstSpiritId.
 */
public final class DashboardItemMatchPredicate implements Predicate {
    public DashboardItemMatchPredicate(String spiritId) {
        this.spiritId = spiritId;
    }

    /**
     * The combinators delegate to the shared default implementations.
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
    public boolean test(Object item) {
        // The argument must be a DashboardDisplayItem, otherwise the cast throws.
        return DashboardPresenter.matchesFirstSpiritId(this.spiritId, (DashboardDisplayItem)item);
    }

    public final String spiritId;
}
