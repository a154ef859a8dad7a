/*
 * Predicate that is true for template overview items marked selected; any other input type throws
 * ClassCastException.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Predicate;

public final class SelectedTemplatePredicate2 implements Predicate {

    @Override
    public final boolean test(Object object) {
        return ((DalteRioOverviewDisplayItem) object).isSelected();
    }
}
