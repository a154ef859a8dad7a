package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.views.ShippingAddressDetailDisplayItem;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate matching address form rows against one conditional field via
 * DeliveryAddressFormConverter.matchesConditionalField.
 */
public final class ConditionalFieldPredicate implements Predicate {
    public final GetDeliveryAddressConfigResponse.ConditionalField conditionalField;

    public ConditionalFieldPredicate(GetDeliveryAddressConfigResponse.ConditionalField conditionalField) {
        this.conditionalField = conditionalField;
    }

    @Override
    public final boolean test(Object obj) {
        return DeliveryAddressFormConverter.matchesConditionalField(this.conditionalField, (ShippingAddressDetailDisplayItem) obj);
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
