/*
 * Converts theme worlds into display items: one CATEGORYITEMS item per theme world, holding one
 * category card per model, in response order. A null response gives an empty list.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetThemeWorldsByApplicationWorldResponse;
import com.torlera.core.models.views.ThemeWorldDisplayItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ThemeWorldConverter implements Function {

    /** Wandelt die Themenwelt-Response in Display-Karten um. */
    public List toThemeWorldItems(GetThemeWorldsByApplicationWorldResponse themeWorlds) {
        List items = new ArrayList();
        if (themeWorlds != null) {
            for (GetThemeWorldsByApplicationWorldResponse.ThemeWorld themeWorld : themeWorlds.getThemeWorlds()) {
                List categoryItems = new ArrayList();
                for (GetThemeWorldsByApplicationWorldResponse.Model model : themeWorld.getModels()) {
                    // Bild wird auf groesseres Format ersetzt
                    categoryItems.add(new ThemeWorldDisplayItem.CategoryDisplayItem()
                            .setTitle(model.getTitle())
                            .setImageUrl(model.getImageUrl().replace("123px", "800px"))
                            .setIdentifier(model.getCategoryID()));
                }
                items.add(new ThemeWorldDisplayItem()
                        .setType(ThemeWorldDisplayItem.TYPE.CATEGORYITEMS)
                        .setTitle(themeWorld.getTitle())
                        .setCategoryDisplayItems(categoryItems));
            }
        }
        return items;
    }

    @Override
    public Object apply(Object param) {
        // The argument is cast, so only this response type is accepted.
        return toThemeWorldItems((GetThemeWorldsByApplicationWorldResponse) param);
    }
}
