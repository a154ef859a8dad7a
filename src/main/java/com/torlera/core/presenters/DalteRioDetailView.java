package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.List;

/**
 * Operations receive the list of items they act on as an argument.
 */
public interface DalteRioDetailView extends BaseView {
    void showOrderTemplateItems(List displayItems);

    void updateItems(List displayItems);

    void filterItems(String query, List displayItems);

    void selectAllItems(List displayItems);

    void addItemToCart(DalteRioDetailDisplayItem dalteRioDetailDisplayItem);

    /**
     * Items are addressed by uuid; OrderTemplateNamePredicate matches on the same uuid.
     */
    void selectItem(String uuid, List displayItems);

    void deselectItem(String uuid, List displayItems);

    void clearSelection(List displayItems);

    void updateQuantity(String quantity, List displayItems);
}
