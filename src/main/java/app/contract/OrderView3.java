package app.contract;

import app.support.ProductDetailState;

import java.util.List;

/**
 * Order list view.
 */
public interface OrderView3 extends MessageView {

    void showLoading();

    void hideLoading();

    /**
     * Raw List plus a separate note string.
     */
    void showOrders(List orders, String note);

    void showOrder(String amount, String key, String price, String status);

    void showEmpty();

    void showNoOrders();

    void hideMore();

    /**
     * Overlaps with showLoading and hideLoading. Implementations must keep them consistent.
     */
    void setLoading(boolean loading);

    void clearOrders();

    void showMore();

    void showSelection(ProductDetailState selection);

    /**
     * id, status and tracking are all strings, so order matters.
     */
    void showOrderStatus(String id, String status, String tracking);

    void showOrderLines(String shippingState, String shippedAt);

    void hideContent();

    void showShipping(String method, List shipments);

    void showCarrier(String carrier, String trackingNumber);

    void showEta(String deliveredAt);

    /**
     * Raw List, so element types are not checked at compile time.
     */
    void showTracking(List failedFormat);

    void refreshOrders();

    void showMessage6(String message);

    void showRefreshError();
}
