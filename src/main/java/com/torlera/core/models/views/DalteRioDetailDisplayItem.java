/*
 * One DalteRio article row with availability, product data, count and amount, plus selected and
 * filtered flags that start false; pu is a double here, unlike the int in
 * UpdateSubscriptionRequest.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DalteRioDetailDisplayItem {
    private boolean notAvailable;
    private String ean;
    private double pu;
    private String imageUrl;
    private String name;
    private String designation;
    private String number;
    private String product;
    private int count;
    private String uuid;
    private String productNr;
    private String amount;
    private boolean selected;
    private boolean filtered;
}
