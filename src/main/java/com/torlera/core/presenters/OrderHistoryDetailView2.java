package com.torlera.core.presenters;

/**
 * Order detail screen contract; destroy is redeclared from BaseView.
 */
public interface OrderHistoryDetailView2 extends BaseView {
    void clearList();

    void showHeader();

    void showFooter();

    void showItems();

    void showDetails();

    void setLoading(boolean loading);

    @Override
    void destroy();

    void showEmpty();

    void hideLoading();

    void showError();

    void showRetry();

    void showOrderNumber();

    void showCustomer();
}
