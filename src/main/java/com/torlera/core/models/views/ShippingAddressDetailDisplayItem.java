/*
 * Chainable holder of one shipping address form field: name, label, value, maximum length,
 * required and conditional flags, and its Option choices.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.helpers.Option;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ShippingAddressDetailDisplayItem {
    private String name;
    private String displayName;
    private String value;
    private int maxLength;
    private boolean required;
    private boolean conditional;
    private List<Option> options;
}
