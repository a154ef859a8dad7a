/*
 * Request identifying a single product by EAN and product number.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetSingleProductDataRequest extends IntershopServiceRequest {
    private String ean;
    private String product;
}
