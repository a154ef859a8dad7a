/*
 * Linked product entry; quantity is a boxed Integer, so null can mark it absent, unlike the int
 * type that reads 0 when unset.
 */
package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class ProductLink {
    private int type;
    private String name;
    private String imageUrl;
    private String product;
    private String designation;
    private boolean sellable;
    private Integer quantity;
    private String shipmentDetail;
    private String model;
    private String permeationLevel;
}
