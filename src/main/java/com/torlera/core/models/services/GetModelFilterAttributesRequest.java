/*
 * Request naming a catalog, category, product and EAN to look up model filter attributes.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetModelFilterAttributesRequest extends IntershopServiceRequest {
    private String catalogID;
    private String categoryID;
    private String product;
    private String ean;
}
