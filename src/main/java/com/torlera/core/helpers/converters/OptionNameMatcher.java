package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.Option;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over Option objects that matches by value through
 * DeliveryAddressFormConverter.matchesOptionValue.
 */
public final class OptionNameMatcher implements Predicate {
    public final String value;

    public OptionNameMatcher(String value) {
        this.value = value;
    }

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
    public final boolean test(Object option) {
        // Arguments that are not Options throw ClassCastException.
        return DeliveryAddressFormConverter.matchesOptionValue(this.value, (Option) option);
    }
}
