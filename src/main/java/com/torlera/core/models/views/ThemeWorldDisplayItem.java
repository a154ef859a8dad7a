package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ThemeWorldDisplayItem {
    public static final String TYPE = "TYPE";
    private String type;
    private String imageUrl;
    private String title;
    private String description;

    @Data
    @Accessors(chain = true)
    public static class CategoryDisplayItem {
        private String title;
        private String imageUrl;
        private String identifier;
    }
}
