package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.Option;

import j$.util.Optional;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate matching options against the selected value via
 * DeliveryAddressFormConverter.matchesOption.
 */
public final class OptionMatchPredicate implements Predicate {
    public final Optional selected;

    public OptionMatchPredicate(Optional optional) {
        this.selected = optional;
    }

    @Override
    public final boolean test(Object obj) {
        return DeliveryAddressFormConverter.matchesOption(this.selected, (Option) obj);
    }

    /**
     * and, negate and or use the standard Predicate default behaviour.
     */
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }
}
