package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface WiperFinderPresenter extends BaseView {
    /**
     * Results are delivered as four strings, including the application URL and the title.
     */
    void showResults(final String items, final String applications, final String applicationUrl, final String productItemsTitle);
    void showDisplayItem(final DisplayItem displayItem);
}
