/*
 * Predicate that tests options against the value given at construction by delegating to
 * DeliveryAddressFormConverter.matchesOptionValue. The and, negate and or methods only forward to
 * the interface defaults.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.Option;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class OptionNameMatcher implements Predicate {
    public final String value;

    public OptionNameMatcher(String value) {
        this.value = value;
    }

    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object option) {
        // The raw argument is cast to Option, so any other type throws ClassCastException.
        return DeliveryAddressFormConverter.matchesOptionValue(this.value, (Option) option);
    }
}
