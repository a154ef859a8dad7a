/*
 * Wraps one conditional field from the delivery-address config as a raw Predicate, so address
 * detail items can be filtered by DeliveryAddressFormConverter.matchesConditionalField.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.views.ShippingAddressDetailDisplayItem;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ConditionalFieldPredicate implements Predicate {
    public final GetDeliveryAddressConfigResponse.ConditionalField conditionalField;

    public ConditionalFieldPredicate(GetDeliveryAddressConfigResponse.ConditionalField conditionalField) {
        this.conditionalField = conditionalField;
    }

    @Override
    public final boolean test(Object obj) {
        // Arguments that are not ShippingAddressDetailDisplayItem make the cast throw
        // ClassCastException.
        return DeliveryAddressFormConverter.matchesConditionalField(this.conditionalField, (ShippingAddressDetailDisplayItem) obj);
    }

    /**
     * and, negate and or only delegate to the interface defaults; combined predicates still call
     * test here.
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
}
