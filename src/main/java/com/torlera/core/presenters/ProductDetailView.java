package com.torlera.core.presenters;

/**
 * View contract for product detail. The lifecycle methods come from PresenterLifecycle.
 */
public interface ProductDetailView extends PresenterLifecycle {
    void showProductDetail();

    void showLoading();
}
