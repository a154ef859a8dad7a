/*
 * Category section with a header kind, a finder kind, texts, a button title and category tiles.
 * Each tile carries ids, title, image, icon color, a product count kept as text and four generic
 * identifier slots.
 */
package com.torlera.core.models.views;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CategorySectionDisplayItem {

    /**
     * HEADER or FINDERHEADER; findertype is a separate field and stays null unless set.
     */
    public enum TYPE {
        HEADER, FINDERHEADER
    }

    public enum FINDERTYPE {
        ALL, DOWEL, WIPER, EAR, GLUE
    }

    private TYPE type;
    private FINDERTYPE findertype;
    private String title;
    private String description;
    private String buttonTitle;
    private List<CategoryDisplayItem> categoryModelDisplayItems;

    @Data
    @Accessors(chain = true)
    public static class CategoryDisplayItem {
        private int categoryType;
        private String categoryId;
        private String catalogId;
        private String title;
        private String imageUrl;
        private String iconColor;
        private String numberOfProducts;
        private String identifier1;
        private String identifier2;
        private String identifier3;
        private String identifier4;
    }
}
