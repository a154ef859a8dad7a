/*
 * Flat holder for theme world rows: the TYPE enum picks heading, info or category items.
 * categoryDisplayItems holds categories, each with a title, an image and an identifier.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ThemeWorldDisplayItem {

    public enum TYPE {
        HEADING, INFO, CATEGORYITEMS
    }

    private TYPE type;
    private String imageUrl;
    private String title;
    private String description;
    private List<CategoryDisplayItem> categoryDisplayItems;

    @Data
    @Accessors(chain = true)
    public static class CategoryDisplayItem {
        private String title;
        private String imageUrl;
        private String identifier;
    }
}
