/*
 * Predicate that keeps DalteRioDetailDisplayItems whose isSelected() is true; and, negate and or
 * only forward to the Predicate defaults.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class SelectedTemplatePredicate implements Predicate {
    public SelectedTemplatePredicate() {
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    /**
     * Composed predicates call this test, so they cast each item the same way.
     */
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public boolean test(Object item) {
        // A non-DalteRioDetailDisplayItem argument throws ClassCastException.
        return ((DalteRioDetailDisplayItem)item).isSelected();
    }
}
