/*
 * Response grouping models into theme worlds: each ThemeWorld has a title and a list of models,
 * each with a title, image URL and category ID.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetThemeWorldsByApplicationWorldResponse extends IntershopServiceResponse {
    private List<GetThemeWorldsByApplicationWorldResponse.ThemeWorld> themeWorlds;
    private String statusCode;

    /**
     * Declared before ThemeWorld, but referenced in the shown code only from ThemeWorld.models.
     */
    @Data
    public static class Model {
        private String title;
        private String imageUrl;
        private String categoryID;
    }

    @Data
    public static class ThemeWorld {
        private List<GetThemeWorldsByApplicationWorldResponse.Model> models;
        private String title;
    }
}
