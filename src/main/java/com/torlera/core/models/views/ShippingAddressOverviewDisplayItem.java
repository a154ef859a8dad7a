/*
 * Chainable holder of one shipping address row, with flags for showing its edit and delete
 * buttons.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ShippingAddressOverviewDisplayItem {
    private String id;
    private String title;
    private String subtitle;
    private String address;
    private String addressSource;
    private boolean displayEditButton;
    private boolean displayDeleteButton;
}
