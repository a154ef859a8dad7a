package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches order template items marked as selected.
 */
public final class SelectedTemplatePredicate implements Predicate {
    public SelectedTemplatePredicate() {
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
        // A non-DalteRioDetailDisplayItem argument throws ClassCastException.
        return ((DalteRioDetailDisplayItem)item).isSelected();
    }
}
