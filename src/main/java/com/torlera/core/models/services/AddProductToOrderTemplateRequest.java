/*
 * Request bean for adding a product to a template; count is a primitive int, so a count that is
 * never set reads as 0.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class AddProductToOrderTemplateRequest extends IntershopServiceRequest {
    private String templateId;
    private String sku;
    private int count;
    private String os;
}
