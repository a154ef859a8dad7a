/*
 * Presenter contract for a screen that shows a list of products and opens a chosen one.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.MultipleProductDisplayItem;

import java.util.List;

public interface MultipleProductView extends BaseView {
    void showProducts(List<MultipleProductDisplayItem> model);
    void openProduct(MultipleProductDisplayItem identifier);
}
