/*
 * Lombok bean for one cart entry whose chained setters return this, as in new
 * FendeMexCartItem().setId(id).setAmount(2); amount, pu and price default to zero.
 */
package com.torlera.core.models.database;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FendeMexCartItem {
    private String id;
    private String name;
    private String designation;
    private String articleNumber;
    private String ean;
    private int amount;
    private int pu;
    private float price;
    private String currency;
    private String imageUrl;
    private String serialNumber;
}
