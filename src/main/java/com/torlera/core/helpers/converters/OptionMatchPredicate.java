/*
 * Holds an Optional with the selected value and, as a raw Predicate, keeps the Option entries for
 * which DeliveryAddressFormConverter.matchesSelectedOption returns true.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.Option;

import java.util.Optional;
import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Predicate matching options against the selected value via
 * DeliveryAddressFormConverter.matchesSelectedOption.
 */
public final class OptionMatchPredicate implements Predicate {
    /**
     * Raw Optional, so the type of its content is not checked here.
     */
    public final Optional selected;

    public OptionMatchPredicate(Optional selected) {
        this.selected = selected;
    }

    @Override
    public final boolean test(Object obj) {
        // Arguments that are not Option throw ClassCastException.
        return DeliveryAddressFormConverter.matchesSelectedOption(this.selected, (Option) obj);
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
}
