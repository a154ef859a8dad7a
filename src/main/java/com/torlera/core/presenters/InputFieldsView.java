/*
 * Presenter contract for a delivery or order screen: lifecycle plus cart, document, invoice,
 * product and tracking actions.
 */
package com.torlera.core.presenters;

public interface InputFieldsView extends BaseView {

    void addDeliveryToCart();

    void downloadDeliveryNote(String url, String title);

    void loadOrder(String orderId, String deliveryId);

    void onInvoiceClicked(String invoiceNumber);

    void openProduct(String productNumber);

    void requestInvoiceToken();

    void openTracking(String message);
}
