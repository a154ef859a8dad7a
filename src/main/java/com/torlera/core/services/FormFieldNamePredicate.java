/*
 * Raw-typed Predicate that keeps FormField objects whose name appears in a given list;
 * getCurrentAddressId uses it to choose the address fields it joins into one line.
 */
package com.torlera.core.services;

import com.torlera.core.models.services.helpers.FormField;

import java.util.function.Predicate;

import java.util.List;
import java.util.function.Predicate;

public final class FormFieldNamePredicate implements Predicate {
    /**
     * Stored by reference, not copied, so changing the list after construction changes which names
     * match.
     */
    public final List fieldNames;

    public FormFieldNamePredicate(List list) {
        this.fieldNames = list;
    }

    /**
     * These three overrides only forward to the interface's default methods.
     */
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
    public final boolean test(Object obj) {
        return DeliveryAddressService.isFieldNamed(this.fieldNames, (FormField) obj);
    }
}
