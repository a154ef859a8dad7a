/*
 * Wraps LoyaltyProgramScoreConverter.isLanguageMatch as a raw Predicate bound to a fixed code, for
 * filtering loyalty program currencies.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class LoyaltyCurrencyCodePredicate implements java.util.function.Predicate {
    public final String code;

    public LoyaltyCurrencyCodePredicate(String code) {
        this.code = code;
    }

    @Override
    public final boolean test(Object item) {
        // Items must be ConfigResponse.LoyaltyProgramCurrency objects, or the cast fails. The
        // match is decided entirely by isLanguageMatch, with the stored code passed first.
        return LoyaltyProgramScoreConverter.isLanguageMatch(this.code, (ConfigResponse.LoyaltyProgramCurrency)item);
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
