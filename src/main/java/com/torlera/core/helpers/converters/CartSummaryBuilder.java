/*
 * Builds the cart summary box: an ordered list of label/value detail rows plus a gross total line.
 * buildSummary reads the default company config and the settings of the current login. It then
 * appends rows in a fixed order: optional net total, delivery-cost hint, additional charges, then
 * coupons. It finishes with the gross total, marked with an asterisk when any shipping footer text
 * begins with one. Labels come from LocalizedStrings and amounts from PriceFormatter.
 */
package com.torlera.core.helpers.converters;

import app.support.LocalizedStrings;
import app.support.PriceFormatter;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.AdditionCostItem;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.views.CartSummary;
import com.torlera.core.models.views.SummaryInfo;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CartSummaryBuilder {

    private final ConfigService configProvider;
    private final LoginService loginSession;

    public CartSummaryBuilder(ConfigService configProvider, LoginService loginSession) {

        this.configProvider = configProvider;
        this.loginSession = loginSession;
    }

    /**
     * Returns true as soon as one entry starts with "*". A null list yields false. A null element
     * inside the list throws a NullPointerException.
     */
    private boolean hasWildcardEntry(List<String> entries) {
        if (entries != null) {
            for (String entry : entries) {
                if (entry.startsWith("*")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requires that a login response is present on the login service, because its settings are
     * read without a null check. The order of details.add calls is the order the rows are shown
     * in. A null coupon list or a null list of cost items adds no rows.
     */
    public CartSummary buildSummary(SummaryInfo summaryInfo, List<Coupon> coupons) {
        List <CartSummary.Detail> details = new ArrayList<>();

        ConfigResponse.CompanyConfig company = configProvider.getDefaultCompanyConfig();
        LoginResponse.Settings settings= loginSession.getLoginResponse().getSettings();
        String currency = summaryInfo.getCurrency();

        // add partial total net value if activated
        if (company.isShowGrandTotalNetPrice()) {
            // The same net amount gets a different label depending on whether the summary is the
            // overall total or a subtotal.
            String headerKey = summaryInfo.getType() == SummaryInfo.Type.OVERALL_TOTAL ? "cart_total_overall_net" : "cart_subtotal_net";

            String netValue = PriceFormatter.formatPrice(summaryInfo.getTotalNetPrice(), currency, true);

            details.add(new CartSummary.Detail()
                    .setName(LocalizedStrings.translate(headerKey))
                    .setValue(netValue));
        }

        // add message regarding additional delivery costs
        if (!settings.getAdditionalDeliveryCosts().isActive() && !summaryInfo.isHideExtraShippingCostHint() && summaryInfo.getType() == SummaryInfo.Type.OVERALL_TOTAL) {
            // The hint is shown only for an overall total, when additional delivery costs are
            // inactive and the summary doesn't suppress it. Its value is an empty string so the
            // row shows text only. Branch orders get a separate text key.
            String footerText = LocalizedStrings.translate(summaryInfo.isBranchOrder() ? "summary_summe_info_cnc" : "summary_summe_info");

            details.add(new CartSummary.Detail()
                    .setName(footerText)
                    .setValue(""));
        }

        // add additional charges if there are any
        if (summaryInfo.getAdditionCostItems() != null) {
            for (AdditionCostItem cost:summaryInfo.getAdditionCostItems()) {
                String costValue = PriceFormatter.formatAmount(cost.getAmount(), currency);
                details.add(new CartSummary.Detail()
                        .setName(cost.getDescription())
                        .setValue(costValue));
            }
        }

        // add used coupon(s)
        if (coupons != null) {
            for (Coupon coupon : coupons) {

                String couponTitle = formatCouponTitle(coupon);
                String couponAmount = formatCouponDiscount(coupon, currency);

                details.add(new CartSummary.Detail()
                        .setName(couponTitle)
                        .setValue(couponAmount));
            }
        }

        String gross = PriceFormatter.formatPrice(summaryInfo.getTotalGrossPrice(), currency, true);
        // Picks the overall or subtotal label for the gross sum, following the same rule as the
        // net header.
        String headerKey = summaryInfo.getType() == SummaryInfo.Type.OVERALL_TOTAL ? "cart_overall_total_gross" : "cart_subtotal_gross";

        String totalTitle = LocalizedStrings.translate(headerKey);

        // The footer texts are passed to the summary unchanged. This check only adds the asterisk
        // so the total links to a footer note that starts with "*".
        if (hasWildcardEntry(summaryInfo.getShippingFooterTexts())) {
            totalTitle += "*";
        }

        return new CartSummary()
                .setSummaryType(summaryInfo.getType())
                .setSumName(totalTitle)
                .setSumValue(gross)
                .setDetails(details)
                .setFooterTexts(summaryInfo.getShippingFooterTexts());
    }

    /**
     * Fills the coupon code into the localized title pattern and puts the coupon text on a second
     * line.
     */
    String formatCouponTitle(Coupon coupon) {
        return  MessageFormat.format(LocalizedStrings.translate("couponcodes_summary_title"), coupon.getCouponCode()) +
                "\n" + coupon.getCouponText();
    }

    String formatCouponDiscount(Coupon coupon, String currency){
        // Coupons are shown as deductions, so an amount of 5.0 is formatted as -5.0. A zero amount
        // is kept as 0 rather than negated, which avoids a negative zero.
        double amount = coupon.getAmount() != 0 ? -1 * coupon.getAmount() : 0;
        return PriceFormatter.formatAmount(amount, currency);
    }
}
