/*
 * Map marker data for one branch: coordinates as doubles, plant, name, two address lines and an
 * image URL.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BranchMapDisplayItem {
    private double latitude;
    private double longitude;
    private String plant;
    private String name;
    private String addressLine1;
    private String addressLine2;
    private String imageUrl;
}
