/*
 * Declares an order list screen: loading and empty states, orders with a note, checkout,
 * selection, status and lines, shipping, carrier and tracking details, and refresh handling, plus
 * the MessageView calls.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

/**
 * Order list view.
 */
public interface OrderView3 extends MessageView {

    void showLoading();

    void hideLoading();

    void showOrders(List orders, String note);

    /**
     * Four strings in the order amount, key, price, status; the compiler cannot catch two that are
     * swapped.
     */
    void showCheckout(String amount, String key, String price, String status);

    void showEmpty();

    void showNoOrders();

    void showLogin();

    void setLoading(boolean loading);

    void clearOrders();

    void showMore();

    void showSelection(ProductDetailState selection);

    void showOrderStatus(String title, String text);

    void showOrderLines(String title, List orderLines);

    void hideContent();

    /**
     * status, actionText and actionTitle are all strings, so order matters.
     */
    void showShipping(String status, String actionText, String actionTitle);

    void showCarrier(String carrier, String trackingNumber);

    void showEta(String deliveredAt);

    void showTracking(List failedFormat);

    void refreshOrders();

    void showOrderId(String message);

    void showRefreshError();
}
