/*
 * Builds the display list for a subscription's cart: one position row per cart position, followed
 * by a single summary row. Price, tax, cost-center and position-text fields are filled only when
 * the login settings and the company config allow them. The summary row comes from the injected
 * CartSummaryBuilder, fed with subtotal data and the response's coupons. The apply method lets the
 * converter serve as an RxJava Function3 that combines the detail response, the login and the
 * company config.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetSubscriptionDetailResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CartSummary;
import com.torlera.core.models.views.SubscriptionCartDisplayItem;
import com.torlera.core.models.views.SummaryInfo;

import app.support.CostUnitUtils;
import app.support.FormatUtils;
import app.support.LocalizedStrings;
import app.support.PriceFormatter;
import app.support.QuantityFormatter;
import io.reactivex.functions.Function3;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Wandelt Positionen und Summary aus der Subscription-Detail-Antwort in UI-Items um.
 */
public class CartItemConverter2 implements Function3 {

    /**
     * Turns the collected SummaryInfo and coupons into the CartSummary of the final row; it is
     * called once per buildCartItems call.
     */
    private final CartSummaryBuilder summaryBuilder;

    /** Erzeugt den Converter mit dem passenden Summary-Builder. */
    public CartItemConverter2(CartSummaryBuilder summaryBuilder) {
        this.summaryBuilder = summaryBuilder;
    }

    @Override
    public Object apply(Object response, Object login, Object config) {
        // Each argument is cast to its expected type, so the arguments must arrive in the order
        // response, login, config, or a ClassCastException is thrown.
        return buildCartItems((GetSubscriptionDetailResponse) response, (LoginResponse) login, (ConfigResponse.CompanyConfig) config);
    }

    /**
     * Erzeugt die Liste der UI-Items inkl. Summary-Eintrag aus der Subscription-Antwort.
     */
    public List buildCartItems(GetSubscriptionDetailResponse response,
                               LoginResponse login,
                               ConfigResponse.CompanyConfig config) {
        List items = new ArrayList();
        // Position rows keep the order of the response's cart; an empty cart yields a list that
        // holds only the summary row.
        for (GetSubscriptionDetailResponse.Position position : response.getCart()) {
            SubscriptionCartDisplayItem.PositionItem positionItem = new SubscriptionCartDisplayItem.PositionItem()
                    .setItemUUID(position.getItemUUID())
                    .setEan(position.getEan())
                    .setArticleNo(position.getProduct())
                    .setArticleNoTitle(MessageFormat.format(LocalizedStrings.translate("subscription_detail_articlenumber"), position.getProduct()))
                    .setName(position.getName())
                    .setDesignation(position.getDesignation())
                    .setAmount(position.getCount())
                    .setAmountText(QuantityFormatter.formatAmount(position.getCount(), position.getPu(), position.getQuantityUnit()))
                    .setImageUrl(position.getImageUrl())
                    .setQuantityUnit(position.getQuantityUnit())
                    .setOverviewStatus(response.getOverviewStatus());
            String taxText = FormatUtils.formatVat(position.getVat(), position.getCurrency());
            // The line total is count times unit price, e.g. 3 × 2.50 gives 7.50 before
            // formatting; it is computed even when prices stay hidden.
            String priceText = PriceFormatter.formatPrice(position.getCount() * position.getPrice(), position.getCurrency(), true);
            // Tax and price appear only when the login allows prices at all. Within that, tax only
            // needs a non-null text, while the price also needs the position's condition to pass
            // isPriceVisible.
            if (login.getSettings().isDisplayPrices()) {
                if (taxText != null) {
                    positionItem.setTax(taxText);
                }
                if (PriceFormatter.isPriceVisible(login, position.getCondition())) {
                    positionItem.setPrice(priceText);
                }
            }
            // A cost center is shown only when item-level cost units are active and the position
            // carries a non-empty value.
            if (CostUnitUtils.hasActiveItemUnit(login) && isNotEmpty(position.getCostUnit())) {
                positionItem.setCostCenter(position.getCostUnit());
            }
            if (!config.isDisablePositionTexts() && isNotEmpty(position.getText1())) {
                positionItem.setPositionText(position.getText1());
            }
            positionItem.setType(SubscriptionCartDisplayItem.TYPE_POSITION);
            items.add(positionItem);
        }
        // The summary is added after the loop, so the summary row is always the last entry.
        SummaryInfo summaryInfo = buildSummaryInfo(response, config);
        CartSummary cartSummary = summaryBuilder.buildSummary(summaryInfo, response.getCoupons());
        SubscriptionCartDisplayItem.SummaryItem summaryItem = new SubscriptionCartDisplayItem.SummaryItem();
        summaryItem.setCartSummary(cartSummary);
        summaryItem.setType(SubscriptionCartDisplayItem.TYPE_SUMMARY);
        items.add(summaryItem);
        return items;
    }

    /** Baut Summary-Infos für den Builder. */
    SummaryInfo buildSummaryInfo(GetSubscriptionDetailResponse response, ConfigResponse.CompanyConfig config) {
        // Marks the data as a subtotal and copies the totals, currency, extra cost items and
        // footer texts from the response, plus the shipping-hint flag from the config.
        return new SummaryInfo()
                .setAdditionCostItems(response.getAdditionCostItems())
                .setType(SummaryInfo.Type.SUBTOTAL)
                .setCurrency(response.getCurrency())
                .setHideExtraShippingCostHint(config.isHideExtraShippingCostHint())
                .setTotalNetPrice(response.getTotalNetPrice())
                .setTotalGrossPrice(response.getTotalGrossPrice())
                .setShippingFooterTexts(response.getShippingFooterTexts());
    }

    /** Prueft, ob der Text weder null noch leer ist. */
    boolean isNotEmpty(String text) {
        return !(text == null || text.length() == 0);
    }
}
