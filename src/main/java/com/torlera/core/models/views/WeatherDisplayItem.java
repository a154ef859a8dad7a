/*
 * Chainable holder of a temperature text and a weather icon.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class WeatherDisplayItem {
    private String temp;
    private String icon;
}
