/*
 * Exercises CartSummaryBuilder, which turns a SummaryInfo and an optional coupon list into a
 * CartSummary of detail rows plus a sum row. Two hand-written fakes supply the only inputs the
 * builder reads here: the company config's net-total flag and the login's
 * additional-delivery-costs flag. The tests cover when the net row appears, when a shipping hint
 * row appears, the order and signs of cost and coupon rows, and when the gross title gets a star.
 */
package com.torlera.core.helpers.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CartSummaryBuilderTest {

    /**
     * Both company lookups return the same mutable CompanyConfig. A test can therefore change a
     * flag after creating the builder, and the next buildSummary sees it. Every other method
     * returns null or a fixed value.
     */
    private static class Config implements ConfigService {
        final ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
        public Observable fetchConfig() { return null; }
        public Observable refreshConfig() { return null; }
        public Observable getConfigVersion() { return null; }
        public boolean isMaintenanceMode() { return false; }
        public boolean isConfigLoaded() { return true; }
        public ConfigResponse getConfig() { return null; }
        public ConfigResponse.CompanyConfig getCompanyConfig(String companyCode) { return company; }
        public String getConfigUrl() { return null; }
        public ConfigResponse.CompanyConfig getDefaultCompanyConfig() { return company; }
    }

    /**
     * The only meaningful state is the active flag on the additional delivery costs. The
     * constructor wires settings and costs into a fresh LoginResponse so that the builder's lookup
     * path through them is non-null.
     */
    private static class Login implements LoginService {
        final LoginResponse response = new LoginResponse();
        Login(boolean deliveryCostsActive) {
            LoginResponse.Settings settings = new LoginResponse.Settings();
            LoginResponse.Settings.AdditionalDeliveryCosts costs = new LoginResponse.Settings.AdditionalDeliveryCosts();
            costs.setActive(deliveryCostsActive);
            settings.setAdditionalDeliveryCosts(costs);
            response.setSettings(settings);
        }
        public Observable login(String userName, String password, String companyID) { return null; }
        public Observable refreshSession() { return null; }
        public Observable changePassword(String oldPassword, String password, String userName) { return null; }
        public Observable registerUser(String companyId, String prefix, String name) { return null; }
        public Observable createAccount(String email, String companyCode, String firstname, String username) { return null; }
        public Observable requestPasswordReset(String username) { return null; }
        public boolean isAccountActive(String accountStatus) { return true; }
        public boolean isLoggedIn() { return true; }
        public LoginResponse getLoginResponse() { return response; }
        public void saveLoginResponse(LoginResponse response) { }
        public void logout() { }
    }

    /**
     * Base summary with net 100 and gross 119 in EUR. Tests chain further setters onto it, which
     * relies on the SummaryInfo setters returning the same instance.
     */
    private static SummaryInfo info(SummaryInfo.Type type) {
        return new SummaryInfo().setType(type).setCurrency("EUR").setTotalNetPrice(100).setTotalGrossPrice(119);
    }

    /**
     * Collects the detail row names in order, so a list comparison checks both which rows exist
     * and their sequence.
     */
    private static List<String> names(CartSummary summary) {
        List<String> names = new ArrayList<>();
        for (CartSummary.Detail detail : summary.getDetails()) {
            names.add(detail.getName());
        }
        return names;
    }

    @Test
    public void netRowFollowsCompanySettingAndSummaryType() {
        Config config = new Config();
        config.company.setShowGrandTotalNetPrice(true);
        // Login(true) marks delivery costs as active, which keeps the shipping hint row out, so
        // only the net row is under test.
        CartSummaryBuilder builder = new CartSummaryBuilder(config, new Login(true));

        CartSummary overall = builder.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL), null);
        assertEquals(Collections.singletonList(LocalizedStrings.translate("cart_total_overall_net")), names(overall));
        assertEquals(PriceFormatter.formatPrice(100, "EUR", true), overall.getDetails().get(0).getValue());
        assertEquals(LocalizedStrings.translate("cart_overall_total_gross"), overall.getSumName());
        assertEquals(PriceFormatter.formatPrice(119, "EUR", true), overall.getSumValue());
        assertSame(SummaryInfo.Type.OVERALL_TOTAL, overall.getSummaryType());

        // The summary type picks the label pair. Overall total gets the overall net and overall
        // gross keys, and subtotal gets the subtotal net and subtotal gross keys, with the same
        // 100 and 119 values.
        CartSummary subtotal = builder.buildSummary(info(SummaryInfo.Type.SUBTOTAL), null);
        assertEquals(Collections.singletonList(LocalizedStrings.translate("cart_subtotal_net")), names(subtotal));
        assertEquals(LocalizedStrings.translate("cart_subtotal_gross"), subtotal.getSumName());

        // Switching the flag on the shared config object drops the net row on the next call. This
        // shows the flag is read on every build, not captured at construction.
        config.company.setShowGrandTotalNetPrice(false);
        assertEquals(Collections.emptyList(), names(builder.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL), null)));
    }

    @Test
    public void shippingHintOnlyForOverallTotalWithoutDeliveryCostsAndNotHidden() {
        // Login(false) means there are no additional delivery costs, which is the only case here
        // in which the hint can appear.
        CartSummaryBuilder withoutCosts = new CartSummaryBuilder(new Config(), new Login(false));

        CartSummary delivery = withoutCosts.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL), null);
        assertEquals(Collections.singletonList(LocalizedStrings.translate("summary_summe_info")), names(delivery));
        // The hint is a text-only row whose value is the empty string.
        assertEquals("", delivery.getDetails().get(0).getValue());

        // A branch order switches the hint to the click-and-collect wording key.
        CartSummary branch = withoutCosts.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL).setBranchOrder(true), null);
        assertEquals(Collections.singletonList(LocalizedStrings.translate("summary_summe_info_cnc")), names(branch));

        // Each of these removes the hint: the hide flag, a subtotal type, or active delivery
        // costs.
        assertEquals(0, withoutCosts.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL).setHideExtraShippingCostHint(true), null).getDetails().size());
        assertEquals(0, withoutCosts.buildSummary(info(SummaryInfo.Type.SUBTOTAL), null).getDetails().size());
        assertEquals(0, new CartSummaryBuilder(new Config(), new Login(true))
                .buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL), null).getDetails().size());
    }

    @Test
    public void additionCostsThenCouponsWithNegatedAmounts() {
        AdditionCostItem toll = new AdditionCostItem();
        toll.setDescription("Toll");
        toll.setAmount(4.5);
        Coupon coupon = new Coupon();
        coupon.setCouponCode("SAVE5");
        coupon.setCouponText("Five off");
        coupon.setAmount(5);
        // The zero coupon never sets an amount, yet it still produces a row, expected to render as
        // 0.
        Coupon zero = new Coupon();
        zero.setCouponCode("ZERO");
        zero.setCouponText("Nothing");

        CartSummary summary = new CartSummaryBuilder(new Config(), new Login(true))
                .buildSummary(info(SummaryInfo.Type.SUBTOTAL).setAdditionCostItems(Collections.singletonList(toll)), Arrays.asList(coupon, zero));

        // Addition costs come first, then coupons in list order, so 1 + 2 = 3 rows. Cost amounts
        // keep their sign and coupon amounts are negated, so a coupon amount of 5 is shown as -5.
        assertEquals(3, summary.getDetails().size());
        assertEquals("Toll", summary.getDetails().get(0).getName());
        assertEquals(PriceFormatter.formatAmount(4.5, "EUR"), summary.getDetails().get(0).getValue());
        // A coupon row's name is the translated title formatted with the coupon code, followed by
        // a newline and the coupon text.
        assertEquals(java.text.MessageFormat.format(LocalizedStrings.translate("couponcodes_summary_title"), "SAVE5") + "\nFive off",
                summary.getDetails().get(1).getName());
        assertEquals(PriceFormatter.formatAmount(-5, "EUR"), summary.getDetails().get(1).getValue());
        assertEquals(PriceFormatter.formatAmount(0, "EUR"), summary.getDetails().get(2).getValue());
    }

    @Test
    public void grossTitleMarkedOnlyWhenAFooterTextStartsWithStar() {
        CartSummaryBuilder builder = new CartSummaryBuilder(new Config(), new Login(true));
        String title = LocalizedStrings.translate("cart_overall_total_gross");

        // A star is appended to the gross title when any footer text starts with "*"; here the
        // second text qualifies. The footer texts themselves pass through unchanged.
        CartSummary marked = builder.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL).setShippingFooterTexts(Arrays.asList("plain", "*conditions")), null);
        assertEquals(title + "*", marked.getSumName());
        assertEquals(Arrays.asList("plain", "*conditions"), marked.getFooterTexts());

        // A star that is not in first position, as in "a*", and having no footer texts at all both
        // leave the title unmarked.
        assertEquals(title, builder.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL).setShippingFooterTexts(Collections.singletonList("a*")), null).getSumName());
        assertEquals(title, builder.buildSummary(info(SummaryInfo.Type.OVERALL_TOTAL), null).getSumName());
    }
}
