package com.torlera.core.presenters;

import com.torlera.core.models.views.QuotationOverviewDisplayItem;

/**
 * View contract for the quotation list: loading, empty and retry states, plus open, delete and
 * share for each item.
 */
public interface QuotationOverviewView extends BaseView {
    void showEmpty();

    void openQuotation(QuotationOverviewDisplayItem quotationDisplayItem);

    void showLoading();

    void deleteQuotation(QuotationOverviewDisplayItem quotationDisplayItem);

    void hideLoading();

    void showRetry();

    void shareQuotation(QuotationOverviewDisplayItem quotationDisplayItem);
}
