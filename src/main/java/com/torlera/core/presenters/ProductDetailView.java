package com.torlera.core.presenters;

/**
 * View contract for product detail. The lifecycle methods come from BaseView.
 */
public interface ProductDetailView extends BaseView {
    void openLoyaltyLogin();

    void onViewReady();
}
