/*
 * Maps a category item to its title as a sort key; a null title is returned unchanged.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.CategorySectionDisplayItem;

import java.util.function.Function;

/**
 * Sort key of a category: its title.
 */
final class CategoryTitleKey implements Function<CategorySectionDisplayItem.CategoryDisplayItem, String> {

    @Override
    public String apply(CategorySectionDisplayItem.CategoryDisplayItem item) {
        return item.getTitle();
    }
}
