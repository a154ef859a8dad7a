package com.torlera.core.models.services;

import lombok.Data;

@Data
public class ShippingAddressValidationResponse {
    private String statusCode;
    private String validationErrors;
}
