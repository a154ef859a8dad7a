/*
 * Coupon with amount, code, text and whether its conditions are met.
 */
package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class Coupon {
    private double amount;
    private String couponCode;
    private boolean conditionsFulFilled;
    private String couponText;
}
