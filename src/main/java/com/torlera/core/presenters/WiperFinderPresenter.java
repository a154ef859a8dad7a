package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface WiperFinderPresenter extends BaseView {
    /**
     * The four choices of the search; a null level is not chosen yet.
     */
    void search(final String manufacturer, final String model, final String buildDate, final String type);
    void select(final DisplayItem displayItem);
}
