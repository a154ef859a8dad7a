/*
 * Adds nothing to ShippingAddressValidationResponse but a distinct type with a no-argument
 * constructor.
 */
package com.torlera.core.models.services;

public class CreateDeliveryAddressResponse extends ShippingAddressValidationResponse {
    public CreateDeliveryAddressResponse() {
    }
}
