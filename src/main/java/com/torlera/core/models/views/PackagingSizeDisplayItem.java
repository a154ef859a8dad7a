/*
 * Chainable holder of one packaging size choice: long and short amount texts, a formatted price,
 * an int pu with its QuantityUnit, and the article number and EAN.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.helpers.QuantityUnit;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PackagingSizeDisplayItem {
    private String amountLongType;
    private String amountShortType;
    private String price;
    private boolean disabled;
    private int pu;
    private QuantityUnit quantityUnit;
    private String articleNumber;
    private String ean;
}
