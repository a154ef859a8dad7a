/*
 * Holds no fields, so one instance can serve any number of stream filters at once.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.views.SearchSuggestionDisplayItem;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Stateless test that delegates each suggestion to hasNoMetaData. A
 * non-SearchSuggestionDisplayItem input throws ClassCastException.
 */
public final class SearchSuggestionPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return SearchSuggestionConverter.hasNoMetaData((SearchSuggestionDisplayItem) obj);
    }

    /**
     * negate, and, and or forward to Predicate's default implementations, so combined predicates
     * behave as the interface defines.
     */
    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }
}
