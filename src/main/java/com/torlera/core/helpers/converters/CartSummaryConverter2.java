/*
 * Builds the cart summary view from the cart items. It picks a currency, reads any stored coupon
 * from SecureStorage and asks FendeMexTotals for the net total and the coupon-adjusted total. It
 * then formats these into localized detail rows plus a sum row. With no stored coupon the summary
 * has no detail rows, only the sum. As an RxJava Function its input is the item list.
 */
package com.torlera.core.helpers.converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponResponse;
import com.torlera.core.models.views.CartSummary;

import io.reactivex.functions.Function;
import app.tracking.SecureStorage;
import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.FendeMexTotals;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CartSummaryConverter2 implements Function {

    private final SecureStorage storage;
    private final FendeMexTotals totals;

    public CartSummaryConverter2(SecureStorage storage, FendeMexTotals totals) {
        this.storage = storage;
        this.totals = totals;
    }

    /**
     * Returns the first non-empty currency in list order. It returns null when the list is empty
     * or no item has a currency, and later items are not checked for agreement.
     */
    private String findCurrency(List<FendeMexCartItem> items) {
        for (FendeMexCartItem i : items) {
            if (i.getCurrency() != null && i.getCurrency().length() > 0) {
                return i.getCurrency();
            }
        }
        return null;
    }

    public CartSummary convert(List<FendeMexCartItem> items) {
        String currency = findCurrency(items);
        CartSummary result = new CartSummary();
        List<CartSummary.Detail> detailList = new ArrayList<>();
        // Both keys default to the empty string. An empty coupon code is the no-coupon case tested
        // below, and the coupon itself is kept as JSON under the second key.
        String couponCode = storage.get("preferences_scan_and_go_coupon", "");
        String couponJson = storage.get("preferences_scan_and_go_coupon_object", "");
        double netTotal = totals.sumItemPrices(items);
        // The sum row always shows this coupon-aware total, even when no coupon is stored and
        // empty strings are passed in.
        double grossTotal = totals.sumTotalWithCoupon(items, couponCode, couponJson);
        if (!"".equals(couponCode)) {
            detailList.add(new CartSummary.Detail()
                    .setName(LocalizedStrings.translate("cart_subtotal_net"))
                    .setValue(PriceFormatter.formatPrice(netTotal, currency, true)));
            Gson gson = new GsonBuilder().create();
            // The stored JSON is parsed again on every conversion. Its value string is then read
            // with Double.parseDouble, so a non-numeric value throws NumberFormatException.
            FendeMexCheckCouponResponse.Item coupon = gson.fromJson(couponJson, FendeMexCheckCouponResponse.Item.class);
            String couponString = MessageFormat.format(LocalizedStrings.translate("couponcodes_summary_title"), couponCode);
            String couponValue = PriceFormatter.formatAmount(Double.parseDouble(coupon.getValue()), currency);
            detailList.add(new CartSummary.Detail().setName(couponString).setValue(couponValue));
        }
        result.setDetails(detailList);
        result.setSumName(LocalizedStrings.translate("cart_sum"));
        result.setSumValue(PriceFormatter.formatPrice(grossTotal, currency, true));
        return result;
    }

    @Override
    public Object apply(Object o) {
        return convert((List) o);
    }
}
