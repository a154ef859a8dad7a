/*
 * Adds no fields: its result is the status code and validation errors inherited from the shipping
 * address response.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class UpdateDeliveryAddressResponse extends ShippingAddressValidationResponse {
}
