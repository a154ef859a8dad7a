/*
 * Wraps LoyaltyProgramScoreConverter.isCurrencyMatch as a raw Predicate bound to a fixed currency
 * code, for filtering configuration currencies.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class CurrencyPredicate implements java.util.function.Predicate {
    public final String code;

    public CurrencyPredicate(String code) {
        this.code = code;
    }

    @Override
    public final boolean test(Object item) {
        // Items must be ConfigResponse.Currency objects, or the cast fails. The stored code is
        // passed first and the item second.
        return LoyaltyProgramScoreConverter.isCurrencyMatch(this.code, (ConfigResponse.Currency)item);
    }

    /**
     * and, negate and or forward to the default implementations in Predicate.
     */
    public Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }
}
