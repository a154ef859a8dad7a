package com.torlera.core.presenters;

/**
 * Contract for item details, looked up by article id.
 */
public interface ItemDetailsView extends BaseView {

    void showLoading();

    void showItemDetails(String articleId);
}
