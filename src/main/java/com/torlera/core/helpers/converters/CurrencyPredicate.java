package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate bound to a currency code for ConfigResponse.Currency items. Any other item type makes
 * the cast in test throw ClassCastException.
 */
public final class CurrencyPredicate implements java.util.function.Predicate {
    public final String code;

    public CurrencyPredicate(String code) {
        this.code = code;
    }

    @Override
    public final boolean test(Object item) {
        return LoyaltyCurrencyConverter.matchesCurrency(this.code, (ConfigResponse.Currency)item);
    }

    /**
     * and, negate and or forward to the default implementations in Predicate$_CC.
     */
    public Predicate and(Predicate other) {
        return Predicate$_CC.$default$and(this, other);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate other) {
        return Predicate$_CC.$default$or(this, other);
    }
}
