/*
 * Builds the ordered list of profile screen rows from the login data, the company config and a
 * Base64 profile picture. The picture and a company/contact row come first. An order-limit row
 * follows when the login has employee limit settings. After that come type 3 menu entries, each
 * gated by config flags, login settings or account rights checked through the injected service.
 * The theme's text color is read once and applied to every menu icon, and buildCompanyName
 * assembles the multi-line company text from the login and the session state.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.ProfileDisplayItem;
import com.torlera.core.services.LoginService;

import app.shop.NameFormatter;
import app.support.FormFields;
import app.support.LocalizedStrings;
import app.support.SessionState;
import app.tracking.ThemeColors;
import io.reactivex.functions.Function3;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProfileDisplayItemConverter implements Function3 {

    /**
     * Provides the icon tint color, which is read once per build.
     */
    private final ThemeColors themeProvider;
    /**
     * Answers whether the account holds a named right. It gates the orders, quotes, invoices and
     * loyalty entries.
     */
    private final LoginService rightsService;

    public ProfileDisplayItemConverter(ThemeColors themeColors, LoginService rightsService) {
        themeProvider = themeColors;
        this.rightsService = rightsService;
    }

    /**
     * The arguments are cast in order to the login response, company config and Base64 picture
     * string.
     */
    @Override
    public Object apply(Object login, Object config, Object picFileBase64) {
        return buildProfileItems((LoginResponse) login, (ConfigResponse.CompanyConfig) config, (String) picFileBase64);
    }

    public List buildProfileItems(LoginResponse login, ConfigResponse.CompanyConfig config, String picFileBase64) {
        final List profileDisplayItems = new ArrayList<>();
        String iconTintColor = themeProvider.getTextColor();

        ProfileDisplayItem pictureItem = new ProfileDisplayItem();
        pictureItem.setType(0);
        pictureItem.setPictureBase64(picFileBase64);
        profileDisplayItems.add(pictureItem);

        ProfileDisplayItem companyItem = new ProfileDisplayItem();
        companyItem.setType(1);
        companyItem.setContactName(NameFormatter.formatName(login.getUser().getFirstName(), login.getUser().getLastName(), login.getUser().getSalutation()));
        companyItem.setCompanyName(buildCompanyName(login));
        // The divider is on by default and is switched off below when an order-limit row follows
        // the company row.
        companyItem.setDividerShown(true);

        ProfileDisplayItem orderLimitItem = new ProfileDisplayItem();
        orderLimitItem.setType(2);

        if (login.getSettings() != null) {
            if (login.getSettings().getEmployeeLimitSettings() != null) {
                LoginResponse.EmployeeLimitSettings limitSettings = login.getSettings().getEmployeeLimitSettings();
                // A non-empty server message takes precedence over the computed limit. If there is
                // no message and either amount is missing, the row is still added, just without a
                // message.
                if (limitSettings.getMessage() != null && !limitSettings.getMessage().isEmpty()) {
                    orderLimitItem.setLimitMessage(limitSettings.getMessage());
                } else if (limitSettings.getTotalLimit() != null && limitSettings.getCurrentLimit() != null) {
                    NumberFormat locCur = LocalizedStrings.formatCurrency(limitSettings.getCurrency());
                    // Worked example: a total of 500 and current 200 give 300 remaining, shown as
                    // "300 / 500" in the given currency.
                    double remainingMoney = limitSettings.getTotalLimit() - limitSettings.getCurrentLimit();
                    orderLimitItem.setLimitMessage(LocalizedStrings.translate("profile_remaining_order_limit") + ": " + locCur.format(remainingMoney) + " / " + locCur.format(limitSettings.getTotalLimit()));
                    // The ratio is rounded to two decimals: 300/500 gives round(60)/100 = 0.6, and
                    // 1/3 gives round(33.3)/100 = 0.33.
                    orderLimitItem.setLimitRatio((double) Math.round(remainingMoney / limitSettings.getTotalLimit() * 100) / 100);
                }

                // This row is added before the company row exists. The insert at index 1 below
                // pushes it to index 2, so it ends up just under the company row.
                profileDisplayItems.add(orderLimitItem);

                // The limit row sits directly under the company row, so the company row's divider
                // is hidden.
                companyItem.setDividerShown(false);
            }
        }

        // the company item goes directly after the picture
        profileDisplayItems.add(1, companyItem);

        // Each menu entry below is type 3 with a translated title, an icon name and the shared
        // tint. The order of the add calls is the display order, and this one needs both the
        // config flag and the orders right.
        if (config.isRecentOrders() && rightsService.isAccountActive("Right.ACCESS_ORDERS")) {
            ProfileDisplayItem orderItem = new ProfileDisplayItem();
            orderItem.setType(3);
            orderItem.setTitle(LocalizedStrings.translate("profile_orders_and_tracing"));
            orderItem.setIcon("doc_drawer_line");
            orderItem.setIconColor(iconTintColor);
            profileDisplayItems.add(orderItem);
        }

        // Quotes need both the config flag and the quotes right.
        if (config.isQuoteVisible() && rightsService.isAccountActive("Right.USER_MY_OFFICE_ACCESS_QUOTES")) {
            ProfileDisplayItem quoteItem = new ProfileDisplayItem();
            quoteItem.setType(3);
            quoteItem.setTitle(LocalizedStrings.translate("profile_quotations"));
            quoteItem.setIcon("wuerth_sonderangebote");
            quoteItem.setIconColor(iconTintColor);
            profileDisplayItems.add(quoteItem);
        }

        // The reclamations entry depends only on the company ID equalling this literal, not on any
        // config flag or right.
        if ("1601".equals(config.getCompanyID())) {
            ProfileDisplayItem reclamationItem = new ProfileDisplayItem();
            reclamationItem.setType(3);
            reclamationItem.setTitle(LocalizedStrings.translate("profile_reclamations"));
            reclamationItem.setIcon("wuerth_return");
            reclamationItem.setIconColor(iconTintColor);
            profileDisplayItems.add(reclamationItem);
        }

        // Invoices need both the config flag and the invoices right.
        if (config.isInvoiceAvailable() && rightsService.isAccountActive("Right.USER_MY_OFFICE_ACCESS_INVOICES")) {
            ProfileDisplayItem invoiceItem = new ProfileDisplayItem();
            invoiceItem.setType(3);
            invoiceItem.setTitle(LocalizedStrings.translate("profile_receipts"));
            invoiceItem.setIcon("wuerth_rechnung");
            invoiceItem.setIconColor(iconTintColor);
            profileDisplayItems.add(invoiceItem);
        }

        // Last viewed products and favorites are added for every user.
        ProfileDisplayItem viewedProductsItem = new ProfileDisplayItem();
        viewedProductsItem.setType(3);
        viewedProductsItem.setTitle(LocalizedStrings.translate("productsearch_lastviewed"));
        viewedProductsItem.setIcon("doc_file_stack");
        viewedProductsItem.setIconColor(iconTintColor);
        profileDisplayItems.add(viewedProductsItem);

        ProfileDisplayItem favoritesItem = new ProfileDisplayItem();
        favoritesItem.setType(3);
        favoritesItem.setTitle(LocalizedStrings.translate("dashboard_favorites"));
        favoritesItem.setIcon("interface_heart");
        favoritesItem.setIconColor(iconTintColor);
        profileDisplayItems.add(favoritesItem);

        if (config.isDalteRio()) {
            ProfileDisplayItem templatesItem = new ProfileDisplayItem();
            templatesItem.setType(3);
            templatesItem.setTitle(LocalizedStrings.translate("mywuerth_mainitem_templates"));
            templatesItem.setIcon("doc_wboard_line");
            templatesItem.setIconColor(iconTintColor);
            profileDisplayItems.add(templatesItem);
        }

        // From here on, a login without settings is treated as having no settings values.
        if (login.getSettings() != null && login.getSettings().isRequisitionSubscriptionActive()) {
            ProfileDisplayItem subscriptionItem = new ProfileDisplayItem();
            subscriptionItem.setType(3);
            subscriptionItem.setTitle(LocalizedStrings.translate("profile_subscriptions"));
            subscriptionItem.setIcon("interface_refresh");
            subscriptionItem.setIconColor(iconTintColor);
            profileDisplayItems.add(subscriptionItem);
        }

        if (config.isTopsellers()) {
            ProfileDisplayItem bestsellerItem = new ProfileDisplayItem();
            bestsellerItem.setType(3);
            bestsellerItem.setTitle(LocalizedStrings.translate("mywuerth_mainitem_product_topseller"));
            bestsellerItem.setIcon("wuerth_haeufig_bestellt");
            bestsellerItem.setIconColor(iconTintColor);
            profileDisplayItems.add(bestsellerItem);
        }

        // Cart approval is added for every user, with no condition.
        ProfileDisplayItem cartApprovalItem = new ProfileDisplayItem();
        cartApprovalItem.setType(3);
        cartApprovalItem.setTitle(LocalizedStrings.translate("approval_carts"));
        cartApprovalItem.setIcon("wuerth_cart_approval");
        cartApprovalItem.setIconColor(iconTintColor);
        profileDisplayItems.add(cartApprovalItem);

        // The customer card entry needs settings holding a non-null, non-empty card number.
        if (login.getSettings() != null && login.getSettings().getUserCardNumber() != null && !login.getSettings().getUserCardNumber().isEmpty()) {
            ProfileDisplayItem customerCardItem = new ProfileDisplayItem();
            customerCardItem.setType(3);
            customerCardItem.setTitle(LocalizedStrings.translate("profile_customer_card"));
            customerCardItem.setIcon("wuerth_customer_card_2");
            customerCardItem.setIconColor(iconTintColor);
            profileDisplayItems.add(customerCardItem);
        }

        if (config.isReco()) {
            ProfileDisplayItem recommendationItem = new ProfileDisplayItem();
            recommendationItem.setType(3);
            recommendationItem.setTitle(LocalizedStrings.translate("profile_recommendations"));
            recommendationItem.setIcon("sport_badge_c");
            recommendationItem.setIconColor(iconTintColor);
            profileDisplayItems.add(recommendationItem);
        }

        // Application worlds are hidden only for EMPLOYEE customers. A login without settings
        // still sees them when the config flag is on.
        if (config.isApplicationWorlds() && (login.getSettings() == null || !"EMPLOYEE".equals(login.getSettings().getCustomerType()))) {
            ProfileDisplayItem applicationWorldsItem = new ProfileDisplayItem();
            applicationWorldsItem.setType(3);
            applicationWorldsItem.setTitle(LocalizedStrings.translate("applicationsworlds_title"));
            applicationWorldsItem.setIcon("layout_wireframe_a");
            applicationWorldsItem.setIconColor(iconTintColor);
            profileDisplayItems.add(applicationWorldsItem);
        }

        // The loyalty entry needs three things: a visible loyalty config, a status other than
        // NOT_AUTHORIZED (missing settings count as allowed), and the loyalty right. The loyalty
        // config is read without a null check, so the config must supply it.
        if (config.getLoyaltyProgramConfig().isVisible() && (login.getSettings() == null || !"NOT_AUTHORIZED".equals(login.getSettings().getCustomerLoyaltyProgramStatus())) && rightsService.isAccountActive("Right.CUSTOMER_LOYALTY_PROGRAM_SHOW")) {
            ProfileDisplayItem loyaltyItem = new ProfileDisplayItem();
            loyaltyItem.setType(3);
            loyaltyItem.setTitle(LocalizedStrings.translate("customer_loyalty_program_name"));
            loyaltyItem.setIcon("ecommerce_gift");
            loyaltyItem.setIconColor(iconTintColor);
            profileDisplayItems.add(loyaltyItem);
        }

        // Contracts are listed only when settings exist and enable them.
        if (login.getSettings() != null && login.getSettings().isShowContracts()) {
            ProfileDisplayItem contractsItem = new ProfileDisplayItem();
            contractsItem.setType(3);
            contractsItem.setTitle(LocalizedStrings.translate("profile_contracts"));
            contractsItem.setIcon("doc_briefcase");
            contractsItem.setIconColor(iconTintColor);
            profileDisplayItems.add(contractsItem);
        }

        if (config.isContacts()) {
            ProfileDisplayItem contactsItem = new ProfileDisplayItem();
            contactsItem.setType(3);
            contactsItem.setTitle(LocalizedStrings.translate("profile_contacts"));
            contactsItem.setIcon("com_group_bubble_b");
            contactsItem.setIconColor(iconTintColor);
            profileDisplayItems.add(contactsItem);
        }

        // Logout is always added last, so it always closes the list.
        ProfileDisplayItem logoutItem = new ProfileDisplayItem();
        logoutItem.setType(3);
        logoutItem.setTitle(LocalizedStrings.translate("dashboard_abmelden"));
        logoutItem.setIcon("interface_power");
        logoutItem.setIconColor(iconTintColor);
        profileDisplayItems.add(logoutItem);

        return profileDisplayItems;
    }

    /**
     * Starts with the Name1 field of the customer address and a newline. Further lines depend on
     * session state: an account ID marks a shop session, a non-empty user ID adds a mobile-number
     * line, and a non-empty company code adds a user-name line.
     */
    String buildCompanyName(LoginResponse login) {
        StringBuilder companyProfileStringBuilder = new StringBuilder();
        boolean inShop = SessionState.getAccountId() != null;
        boolean webUser = SessionState.getUserId() != null && !SessionState.getUserId().isEmpty();
        boolean extUser = SessionState.getCompanyCode() != null && !SessionState.getCompanyCode().isEmpty();

        companyProfileStringBuilder.append(FormFields.findFieldValue(login.getCustomer().getAddress(), "Name1"));
        companyProfileStringBuilder.append("\n");
        if (inShop) {
            // MessageFormat fills the translated pattern's placeholders. The customer and partner
            // IDs go on separate lines.
            companyProfileStringBuilder.append(MessageFormat.format(LocalizedStrings.translate("preference_login_customer_id"), login.getUser().getCustomerID()));
            companyProfileStringBuilder.append("\n");
            companyProfileStringBuilder.append(MessageFormat.format(LocalizedStrings.translate("preference_login_partner_id"), login.getUser().getUserID()));
        }
        if (webUser) {
            // The leading newline is written only after the shop lines. A web user outside the
            // shop gets "Name\n" plus the mobile line, because the Name1 line already ends with a
            // newline.
            companyProfileStringBuilder.append(inShop ? "\n" : "");
            companyProfileStringBuilder.append(MessageFormat.format(LocalizedStrings.translate("preference_login_mobile_number"), SessionState.getUserId()));
        }
        if (extUser) {
            companyProfileStringBuilder.append(inShop ? "\n" : "");
            companyProfileStringBuilder.append(MessageFormat.format(LocalizedStrings.translate("preference_login_user_name"), SessionState.getCompanyCode()));
        }
        return companyProfileStringBuilder.toString();
    }
}
