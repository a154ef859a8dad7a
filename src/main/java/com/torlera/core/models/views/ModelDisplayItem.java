/*
 * Model detail row with title, description, image URLs, recommendations and contact points reused
 * from ProductDetailDisplayItem; generated equality compares all of them.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * One row of the model detail screen; type selects the row layout.
 */
@Data
@Accessors(chain = true)
public class ModelDisplayItem {
    private int type;
    private String title;
    private String description;
    private List<String> imageUrls;
    private List<Recommendation> recommendations;
    private List<ProductDetailDisplayItem.ContactPoint> contactPointList;
}
