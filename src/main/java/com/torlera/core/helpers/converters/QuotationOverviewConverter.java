/*
 * Converts one quote from the quotes list response into an overview display item. It combines the
 * quote's own fields with status text from QuotationHelper and the stored list of quote numbers
 * already seen. apply delegates to toDisplayItem, so it can be used in an RxJava map step.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import app.shop.PreferenceListUtils;
import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuotationHelper;
import app.tracking.SecureStorage;

import com.torlera.core.models.services.GetQuotesListResponse;
import com.torlera.core.models.views.QuotationOverviewDisplayItem;

import java.text.MessageFormat;
import java.util.List;

public class QuotationOverviewConverter implements
        Function<GetQuotesListResponse.Quote, QuotationOverviewDisplayItem> {
    private final QuotationHelper statusProvider;
    private final SecureStorage preferences;

    public QuotationOverviewConverter(final QuotationHelper statusProvider,
                                      final SecureStorage preferences) {
        this.statusProvider = statusProvider;
        this.preferences = preferences;
    }

    /**
     * Reads and parses the stored seen-quotes value, with an empty-string default, on every call,
     * then checks the parsed list for the quote number.
     */
    private boolean isQuoteSeen(final String quoteNo) {
        final List<String> quotes = PreferenceListUtils.parseList(preferences.get("preferences_seen_quotes", ""));
        return quotes.contains(quoteNo);
    }

    /**
     * Inactive quotes always show as read and never allow adding to the cart. An active quote
     * shows as read only once its number is in the seen list, and allows adding to the cart only
     * when the service flag allows it.
     */
    public QuotationOverviewDisplayItem toDisplayItem(final GetQuotesListResponse.Quote quote) {
        return new QuotationOverviewDisplayItem()
                .setQuotationId(quote.getQuoteNo())
                .setTitle(MessageFormat.format(LocalizedStrings.translate("quotation_number"), quote.getQuoteNo()))
                .setStatus(statusProvider.statusFor(quote.isActive()))
                .setCreatedAt(DateUtils.reformatDate(quote.getDate(), "yyyy-MM-dd"))
                .setPositionCount(MessageFormat.format(LocalizedStrings.translate("quotation_position_count"), quote.getNumberOfPositions()))
                .setValidUntil(MessageFormat.format(LocalizedStrings.translate("quotation_valid_until"), DateUtils.reformatDate(quote.getValidUntil(), "yyyy-MM-dd")))
                .setNetValue(PriceFormatter.formatPrice(quote.getNetValue(), quote.getCurrency()))
                .setAddToCartAllowed(quote.isAddToShoppingCartAllowed() && quote.isActive())
                .setRead(!quote.isActive() || isQuoteSeen(quote.getQuoteNo()));
    }

    @Override
    public QuotationOverviewDisplayItem apply(final GetQuotesListResponse.Quote quote) {
        return toDisplayItem(quote);
    }
}
