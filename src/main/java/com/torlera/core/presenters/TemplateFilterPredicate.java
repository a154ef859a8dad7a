package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.List;

/**
 * Delegates to notInList with the list given at construction. Any object that is not an
 * DalteRioDetailDisplayItem throws ClassCastException.
 */
public final class TemplateFilterPredicate implements java.util.function.Predicate {
    public final List templates;

    public TemplateFilterPredicate(List list) {
        this.templates = list;
    }

    @Override
    public final boolean test(Object obj) {
        return DalteRioDetailPresenter.notInAnyOf(this.templates, (DalteRioDetailDisplayItem) obj);
    }
}
