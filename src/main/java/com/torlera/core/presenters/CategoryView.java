/*
 * Declares the user actions a category screen reports: picking a category, section, item, item
 * action or teaser, refreshing, retrying, going back and asking for more items.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.CategorySectionDisplayItem;
import com.torlera.core.models.views.DisplayItem;

/**
 * Category screen events, in addition to the BaseView callbacks.
 */
public interface CategoryView extends BaseView {

    void onCategorySelected(CategorySectionDisplayItem.CategoryDisplayItem categoryDisplayItem);

    void onRefresh();

    void onRetry();

    void onBackSelected();

    void onItemSelected(DisplayItem displayItem);

    /**
     * A teaser arrives as four separate strings rather than as a display item.
     */
    void onTeaserSelected(String title, String type, String identifier, String mediaCode);

    void onSectionSelected(CategorySectionDisplayItem categorySectionDisplayItem);

    void onItemActionSelected(DisplayItem displayItem);

    void onLoadMore();
}
