package com.torlera.core.helpers.converters;

import com.torlera.core.models.views.SearchSuggestionDisplayItem;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless test that delegates each suggestion to isWithoutMetaData. A
 * non-SearchSuggestionDisplayItem input throws ClassCastException.
 */
public final class SearchSuggestionPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return SearchSuggestionConverter.isWithoutMetaData((SearchSuggestionDisplayItem) obj);
    }

    /**
     * negate, and and or come from the library's default combinators.
     */
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
