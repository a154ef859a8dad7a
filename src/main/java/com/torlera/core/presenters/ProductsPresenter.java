/*
 * Declares the calls the category screen makes on its presenter. Loading takes query, catalog id,
 * search text and locale. Catalog and sort choices arrive as DisplayItem, and categories as their
 * display items. Showing options, hiding loading and reloading take no arguments.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.CategorySectionDisplayItem;
import com.torlera.core.models.views.DisplayItem;

/**
 * Events of the category screen, in addition to the BaseView lifecycle.
 */
public interface ProductsPresenter extends BaseView {
    void loadCategories(String query, String catalogId, String searchText, String locale);

    void selectCatalog(DisplayItem item);

    void showCatalogSelection();

    void hideLoading();

    void openCategory(CategorySectionDisplayItem.CategoryDisplayItem displayItem);

    void showFinderCategory(CategorySectionDisplayItem section);

    void showSortOptions();

    void reload();

    void applySort(DisplayItem item);
}
