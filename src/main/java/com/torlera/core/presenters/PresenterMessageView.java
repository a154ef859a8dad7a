package com.torlera.core.presenters;

/**
 * Checkout-area screen: loads its texts, tracks the guide for a plant, and closes on the button.
 */
public interface PresenterMessageView {

    void load();

    void start(String plant);

    void onButtonClicked();

    void pause();

    void destroy();

}
