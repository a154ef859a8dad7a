/*
 * Request bean for adding one item by sku or material number with a count; count reads as 0 if it
 * is never set.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class FastEntryRequest extends IntershopServiceRequest {
    private String sku;
    private int count;
    private String requisitionId;
    private String os;
    private String materialNumber;
}
