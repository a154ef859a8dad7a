/*
 * Declares the calls the quotation detail screen makes on its presenter, keyed by quote id or
 * quote number. They cover loading the detail, adding all or selected positions to the cart,
 * counting a selection, opening a position's product and saving the quote as an order template.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.QuotationDetailDisplayItem;

import java.util.List;

/**
 * What the quotation detail screen asks of its presenter.
 */
public interface QuotationDetailContract extends BaseView {

    void createOrderTemplate(String orderName, String description, String quoteNumber, String overwriteStrategy);

    void addQuoteToCart(String quoteId, String pdfUrl);

    void loadQuoteDetail(String quoteId);

    void showSaveTemplateDialog(String quoteId);

    void addAllPositionsToCart(String quoteId);

    void addSelectedPositionsToCart(String quoteId, List positions);

    void showPositionCount(List positions);

    void openProduct(QuotationDetailDisplayItem.PositionItem productViewArgs);

    void createOrderTemplateFromQuote(String name, String description, String quoteNumber);
}
