/*
 * Builds the rows of a cart screen: one row per cart item, then, for a non-empty cart, a coupon
 * row, then the first of any extra rows passed in, and finally a price summary when the company
 * config shows prices and the cart is not empty. apply unpacks four untyped inputs, in that order,
 * into buildCartItems. Each item row's price is its unit price times amount, the summary comes
 * from the injected CartSummaryConverter2, and the coupon row reads the saved coupon code from
 * SecureStorage.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import app.support.Strings2;
import app.tracking.SecureStorage;

import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.presenters.CartCouponState;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.CartDisplayItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function4;

public class FendeMexCartConverter implements Function4 {

    /**
     * Turns the whole item list into the summary block of the last row.
     */
    private final CartSummaryConverter2 summaryConverter;
    /**
     * Source of the coupon code already saved under the preferences_scan_and_go_coupon key.
     */
    private final SecureStorage preferences;

    public FendeMexCartConverter(final CartSummaryConverter2 summaryConverter, final SecureStorage preferences) {
        this.summaryConverter = summaryConverter;
        this.preferences = preferences;
    }

    /**
     * Row type 0 is the item row. Identifier holds the EAN and identifier2 the article number.
     * price is only used when showPrice is true, and callers pass the line total, not the unit
     * price.
     */
    private CartDisplayItem.CartItem toCartItem(final FendeMexCartItem source, boolean showPrice, double price) {
        CartDisplayItem.CartItem item = new CartDisplayItem.CartItem();
        item.setType(0);
        item.setIdentifier(source.getEan());
        item.setIdentifier2(source.getArticleNumber());
        item.setImageUrl(source.getImageUrl());
        item.setName(source.getName());
        item.setDesignation(source.getDesignation());
        // The NO_SCAN article number marks a manually added item; both labels then show the
        // manual-product text instead of a number. getArticleNumber must not be null here.
        if (source.getArticleNumber().equals("NO_SCAN")) {
            item.setArticleNo(LocalizedStrings.translate("scan_and_go_manual_product_designation"));
            item.setProductNo(LocalizedStrings.translate("scan_and_go_manual_product_designation"));
        } else {
            item.setArticleNo(MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), source.getArticleNumber()));
            item.setProductNo(source.getArticleNumber());
        }
        item.setAmountInt(source.getAmount());
        item.setPackagingSize(source.getPu());
        // No separate quantity unit is passed, so only amount and packaging unit shape the text.
        item.setAmount(QuantityFormatter.formatAmount(source.getAmount(), source.getPu(), null));
        item.setDeleteIconVisible(true);
        // Items with a serial number are unique, so their amount is fixed.
        item.setAmountChangeDisabled(source.getSerialNumber() != null && !source.getSerialNumber().isEmpty());

        if (showPrice) {
            item.setPrice(PriceFormatter.formatCartPrice(price, source.getCurrency(), true));
        }
        return item;
    }

    private CartDisplayItem.CartSummaryItem toSummaryItem(final List<FendeMexCartItem> source) {
        CartDisplayItem.CartSummaryItem cartSummaryItem = new CartDisplayItem.CartSummaryItem();
        cartSummaryItem.setType(3);
        cartSummaryItem.setSummaryItem(summaryConverter.convert(source));
        return cartSummaryItem;
    }

    /**
     * Row type 4. The input shows the saved coupon if it is non-empty, otherwise the value typed
     * by the user, via Strings2.firstNonEmpty; the saved code also becomes the current code.
     */
    private CartDisplayItem.CartCouponItem toCouponItem(String couponInputValue, CartCouponState.CouponDisplayMode couponDisplayMode) {
        String coupon = preferences.get("preferences_scan_and_go_coupon", "");
        CartDisplayItem.CartCouponItem couponItem = new CartDisplayItem.CartCouponItem();
        couponItem.setType(4);
        couponItem.setTitle(LocalizedStrings.translate("couponcodes_heading"))
                .setButtonTitle(LocalizedStrings.translate("add_encore_coupon"))
                .setPlaceholder(LocalizedStrings.translate("STR_COUPON_ALERT_HINT"))
                .setInputText(Strings2.firstNonEmpty(coupon, couponInputValue))
                .setCurrentCouponCode(coupon)
                .setDisplayMode(couponDisplayMode);
        return couponItem;
    }

    @Override
    public Object apply(Object cartItems, Object companyConfig, Object couponState, Object additionalItems) {
        return buildCartItems((List<FendeMexCartItem>) cartItems,
                (ConfigResponse.CompanyConfig) companyConfig,
                (CartCouponState) couponState,
                (List<CartDisplayItem>) additionalItems);
    }

    public List<CartDisplayItem> buildCartItems(final List<FendeMexCartItem> cartItems,
                                                final ConfigResponse.CompanyConfig companyConfig,
                                                final CartCouponState couponState,
                                                final List<CartDisplayItem> additionalItems
                                                ) {
        final List<CartDisplayItem> displayItems = new ArrayList<>();
        for(FendeMexCartItem item: cartItems) {
            // Line total from unit price and amount, computed even when prices are hidden.
            double totalPrice = PriceFormatter.calculateTotal(item.getPrice(), item.getAmount());
            displayItems.add(toCartItem(item, companyConfig.isShowPricesInFendeMex(), totalPrice));
        }
        if (!cartItems.isEmpty()) {
            // The coupon row follows the item rows and is only shown when there is at least one
            // item.
            displayItems.add(toCouponItem(couponState.getCouponInputValue(), couponState.getCouponDisplayMode()));
        }
        // Only the first additional row is used; any further entries are ignored.
        if (!additionalItems.isEmpty()) {
            displayItems.add(additionalItems.get(0));
        }
        // The summary row, type 3, always comes last.
        if (companyConfig.isShowPricesInFendeMex() && !cartItems.isEmpty()) {
            displayItems.add(toSummaryItem(cartItems));
        }
        return displayItems;
    }
}
