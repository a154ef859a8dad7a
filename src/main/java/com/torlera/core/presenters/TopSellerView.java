package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

/**
 * View contract for top sellers. Its lifecycle comes from PresenterLifecycle.
 */
public interface TopSellerView
        extends PresenterLifecycle {

    void showLoading();

    void openItem(DisplayItem item);
}
