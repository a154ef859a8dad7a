/*
 * Request identifying a product by EAN, product number, category ID and catalog ID.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetEssentialProductDataRequest extends IntershopServiceRequest {
    private String ean;
    private String product;
    private String categoryID;
    private String catalogID;
}
