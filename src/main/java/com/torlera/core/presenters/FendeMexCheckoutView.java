package com.torlera.core.presenters;

/**
 * Checkout screen contract. It adds a loading state and an error dialog to FendeMexView.
 */
public interface FendeMexCheckoutView extends FendeMexView {
    void showCheckoutLoading();

    void showError(String title, String message);
}
