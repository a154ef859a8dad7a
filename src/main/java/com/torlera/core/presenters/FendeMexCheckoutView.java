package com.torlera.core.presenters;

/**
 * Checkout screen contract. It adds a loading state and an error dialog to BaseView.
 */
public interface FendeMexCheckoutView extends BaseView {
    void showCheckoutLoading();

    void showError(String title, String message);
}
