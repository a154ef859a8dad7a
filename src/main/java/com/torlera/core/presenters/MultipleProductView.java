package com.torlera.core.presenters;

import com.torlera.core.models.views.MultipleProductDisplayItem;

import java.util.List;

/**
 * Contract for showing a product list and opening one entry from it.
 */
public interface MultipleProductView extends PresenterLifecycle {
    void showProducts(List model);
    void openProduct(MultipleProductDisplayItem identifier);
}
