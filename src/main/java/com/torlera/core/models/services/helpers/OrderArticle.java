/*
 * One order line: EAN, count, price and condition, plus media code, text, cost center and cost
 * unit type.
 */
package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class OrderArticle {
    private String ean;
    private int count;
    private double price;
    private String condition;
    private String mediaCode;
    private String text;
    private String costCenter;
    private String costUnitType;
}
