package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

/**
 * View contract for top sellers. Its lifecycle comes from BaseView.
 */
public interface TopSellerView
        extends BaseView {

    void showLoading();

    void openItem(DisplayItem item);
}
