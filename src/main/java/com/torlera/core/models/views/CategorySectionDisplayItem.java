package com.torlera.core.models.views;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CategorySectionDisplayItem {
    public static final String TYPE = "TYPE";
    public static final String FINDERTYPE = "FINDERTYPE";
    private String type;
    private String title;
    private String buttonTitle;
    private String description;
    private List categoryModelDisplayItems;
    private String findertype;

    @Data
    @Accessors(chain = true)
    public static class CategoryDisplayItem {
        private String categoryId;
        private int categoryType;
        private String catalogId;
        private String identifier1;
        private String identifier3;
        private String identifier4;

        private String title;
        private String numberOfProducts;
        private String imageUrl;
        private String iconColor;
    }
}
