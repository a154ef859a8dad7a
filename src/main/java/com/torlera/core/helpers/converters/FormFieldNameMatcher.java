/*
 * Predicate that tests form fields against the name given at construction by delegating to
 * DeliveryAddressFormConverter.matchesFormFieldName. The and, negate and or methods only forward
 * to the interface defaults.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.FormField;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class FormFieldNameMatcher implements Predicate {
    public final String name;

    public FormFieldNameMatcher(String name) {
        this.name = name;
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
    public final boolean test(Object formField) {
        // The raw argument is cast to FormField, so any other type throws ClassCastException.
        return DeliveryAddressFormConverter.matchesFormFieldName(this.name, (FormField) formField);
    }
}
