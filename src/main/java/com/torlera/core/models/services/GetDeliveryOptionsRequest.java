/*
 * Request carrying one list field, optShippingAddress, whose element type is not declared,
 * alongside the inherited request data.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetDeliveryOptionsRequest extends IntershopServiceRequest {
    private List optShippingAddress;
}
