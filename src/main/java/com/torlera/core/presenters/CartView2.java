/*
 * Presenter contract for adding scans to a cart, resetting the screen and deleting scans.
 */
package com.torlera.core.presenters;

public interface CartView2 extends BaseView {

    void addScansToCart();

    void showInitialState();

    void deleteScans();
}
