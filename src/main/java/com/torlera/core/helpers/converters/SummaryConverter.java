/*
 * Builds the rows of an order summary from cart items: a heading row of type 0, one position row
 * of type 2 per item, and, when the company config shows prices, a total row of type 3 from the
 * injected CartSummaryConverter2. Position subtitles come from describeItem, and each row's price
 * is unit price times amount.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.SummaryDisplayItem;

import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

public class SummaryConverter implements BiFunction {

    private final CartSummaryConverter2 summaryConverter;

    public SummaryConverter(final CartSummaryConverter2 summaryConverter) {
        this.summaryConverter = summaryConverter;
    }

    private SummaryDisplayItem.SummaryItem createSummaryTotalItem(final List<FendeMexCartItem> source) {
        SummaryDisplayItem.SummaryItem summaryItem = new SummaryDisplayItem.SummaryItem();
        summaryItem.setType(3);
        summaryItem.setCartSummary(summaryConverter.convert(source));
        return summaryItem;
    }

    /**
     * Items with the NO_SCAN article number are flagged as manually added; the price is set only
     * when showPrice is true.
     */
    private SummaryDisplayItem.PositionItem createPositionItem(FendeMexCartItem item, boolean showPrice) {
        SummaryDisplayItem.PositionItem positionItem = new SummaryDisplayItem.PositionItem()
                .setTitle(item.getName())
                .setSubtitle(describeItem(item))
                .setManuallyAdded("NO_SCAN".equals(item.getArticleNumber()));
        if (showPrice) {
            double totalPrice = PriceFormatter.calculateTotal(item.getPrice(), item.getAmount());
            positionItem.setPrice(PriceFormatter.formatCartPrice(totalPrice, item.getCurrency(), true));
        }
        positionItem.setType(2);
        return positionItem;
    }

    /**
     * A NO_SCAN item shows only its quantity text. Any other item gets three lines: article
     * number, quantity text, designation. Example: article A1 with designation Screw gives A1, the
     * formatted quantity and Screw, separated by newlines.
     */
    String describeItem(final FendeMexCartItem item) {
        final String quantityText = QuantityFormatter.formatAmount(item.getAmount(), item.getPu(), null);
        if ("NO_SCAN".equals(item.getArticleNumber())) {
            return quantityText;
        }
        return item.getArticleNumber() + "\n" + quantityText + "\n" + item.getDesignation();
    }

    public List<SummaryDisplayItem> buildSummaryItems(final List<FendeMexCartItem> cartItems, ConfigResponse.CompanyConfig companyConfig) {
        final List<SummaryDisplayItem> summaryDisplayItems = new ArrayList<>();
        SummaryDisplayItem headerItem = new SummaryDisplayItem.HeadingItem().setTitle(LocalizedStrings.translate("summary_cart_items"));
        headerItem.setType(0);
        summaryDisplayItems.add(headerItem);
        for (FendeMexCartItem item: cartItems) {
            summaryDisplayItems.add(createPositionItem(item, companyConfig.isShowPricesInFendeMex()));
        }

        // Unlike the cart rows, the total row is added even for an empty cart when prices are
        // shown.
        if (companyConfig.isShowPricesInFendeMex()) {
            summaryDisplayItems.add(createSummaryTotalItem(cartItems));
        }
        return summaryDisplayItems;
    }

    @Override
    public Object apply(Object cartItems, Object companyConfig) {
        return buildSummaryItems((List<FendeMexCartItem>) cartItems, (ConfigResponse.CompanyConfig) companyConfig);
    }
}
