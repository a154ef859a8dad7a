/*
 * Declares the quotation overview's user events: refreshing and loading, filter and sort clicks,
 * and opening a quotation or adding it to the cart.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.QuotationOverviewDisplayItem;

public interface QuotationOverviewView extends BaseView {
    void refresh();

    void openDetail(QuotationOverviewDisplayItem quotationDisplayItem);

    void onFilterClicked();

    void addToCart(QuotationOverviewDisplayItem quotationDisplayItem);

    void onSortClicked();

    void loadQuotations();

    void confirmAddToCart(QuotationOverviewDisplayItem quotationDisplayItem);
}
