/*
 * Request identifying a product by product number and EAN to fetch its packaging units.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetPackagingUnitsRequest extends IntershopServiceRequest {
    private String product;
    private String ean;
}
