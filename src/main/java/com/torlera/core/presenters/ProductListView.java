/*
 * Declares loading products by article IDs and media code, and opening one selected item.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

import java.util.List;

public interface ProductListView extends BaseView {
    void loadProducts(List<String> articleIds, String mediaCode);

    void openProduct(DisplayItem item);
}
