/*
 * Presenter contract for transferring an order and then opening its order screen.
 */
package com.torlera.core.presenters;

public interface OrderTransferView extends BaseView {

    void showLoading();

    void showTransferMessage(String message);

    void openOrderScreen(String orderNumber);
}
