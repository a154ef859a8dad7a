/*
 * Favorite entry: name, identifier and favorite id as separate strings, plus image, product number
 * and designation.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FavoriteDisplayItem {
    private String name;
    private String identifier;
    private String favoriteId;
    private String imageUrl;
    private String productNumber;
    private String designation;
}
