/*
 * Chainable holder of one filter's name, selected value and shown text.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ModelFilterItem {
    private String filterName;
    private String selectedValue;
    private String displayName;
}
