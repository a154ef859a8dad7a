package com.torlera.core.presenters;

public interface OrderTemplateView extends BaseView {

    void showName(String orderTemplateName);

    void showDescription(String orderTemplateDescription);

    void showMessage(String s);

    void showTitle(String title);

    /**
     * Paired with hideEmptyState, and the two toggle the same empty state.
     */
    void showEmptyState();

    void hideEmptyState();
}
