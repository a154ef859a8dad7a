/*
 * Result of a shipping address check: a status code and the validation errors, without any service
 * response base.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.ValidationError;
import java.util.List;
import lombok.Data;

@Data
public class ShippingAddressValidationResponse {
    private String statusCode;
    private List<ValidationError> validationErrors;
}
