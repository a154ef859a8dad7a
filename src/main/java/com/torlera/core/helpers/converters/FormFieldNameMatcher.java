package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.FormField;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate over FormField objects that matches by name through
 * DeliveryAddressFormConverter.matchesFormFieldName.
 */
public final class FormFieldNameMatcher implements Predicate {
    public final String name;

    public FormFieldNameMatcher(String name) {
        this.name = name;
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
    public final boolean test(Object formField) {
        // Arguments that are not FormFields throw ClassCastException.
        return DeliveryAddressFormConverter.matchesFormFieldName(this.name, (FormField) formField);
    }
}
