package com.torlera.core.presenters;

import com.torlera.core.models.views.approvaldetail.Product;

/**
 * Approval product view contract; the price and its text arrive together.
 */
public interface ApprovalProductView extends BaseView {
    void showProduct(final Product product);

    void showArticleNumber(final String articleNumber);
    void showQuantity(final String quantity);
    void showStatus(final String status);
    /**
     * The total and its accompanying text arrive as two separate strings.
     */
    void showPrice(final String totalPrice, final String priceTextMessage);

    void showError(final String message);
}
