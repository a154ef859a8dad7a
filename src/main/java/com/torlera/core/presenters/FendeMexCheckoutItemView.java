package com.torlera.core.presenters;

/**
 * Presenter contract of the scan-and-go deactivator screen.
 */
public interface FendeMexCheckoutItemView {

    void showDeactivatorInfo(String plant);

    void trackScreen(String plant);

    void transferOrder(String orderId);

    void pause();

    void destroy();
}
