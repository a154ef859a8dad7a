/*
 * Most methods receive the screen's current display item list as an argument. Selection and
 * deselection address one item in that list by a uuid string. loadProducts instead starts from the
 * raw OrderTemplateItem list of a GetDalteRioResponse.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.List;

/**
 * What the order template detail screen asks of its presenter.
 */
public interface DalteRioDetailView extends BaseView {

    void confirmDelete(List<DalteRioDetailDisplayItem> items);

    void deleteSelected(List<DalteRioDetailDisplayItem> items);

    void loadProducts(List<com.torlera.core.models.services.GetDalteRioResponse.OrderTemplateItem> articles);

    void applyFilter(String query, List<DalteRioDetailDisplayItem> templateList);

    void addSelectedToCart(List<DalteRioDetailDisplayItem> items);

    void openProduct(DalteRioDetailDisplayItem displayItem);

    void selectByUuid(String uuid, List<DalteRioDetailDisplayItem> items);

    void deselectByUuid(String uuid, List<DalteRioDetailDisplayItem> items);

    void selectDeleteItem(String uuid, List<DalteRioDetailDisplayItem> allItems);
}
