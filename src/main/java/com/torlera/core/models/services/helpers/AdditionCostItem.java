/*
 * One extra cost line: an amount as a double and its description.
 */
package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class AdditionCostItem {
    private double amount;
    private String description;
}
