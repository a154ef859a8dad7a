package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import app.support.PathBuilder;
import app.support.SessionState;

import android.content.Context;

import app.tracking.CartContract;
import app.tracking.UiCallback;

import core.Piwik;
import core.TrackerConfig;
import core.Visitor;

import tracker.EcommerceItems;
import tracker.Tracker;

import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.FendeMexArticle;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps each CartContract call to a category/action/label event. Nothing reaches the tracker until
 * showMessage sets enabled, so calls made earlier are not sent.
 */
public class AnalyticsEventTracker implements CartContract {

    private final Context context;
    /**
     * Null until showMessage. Every use below sits behind the enabled check, which is only true
     * after it is assigned.
     */
    private Visitor tracker;
    private boolean enabled;

    public AnalyticsEventTracker(Context context) {
        this.context = context;
    }

    /**
     * Injected after construction by AnalyticsEventTrackerInjector. It must be set before any
     * trackEvent or trackAction call, because those report to it even while tracking is disabled.
     */
    UiCallback reporter;

    /**
     * Returns the tracker built in showMessage, or null before it.
     */
    private synchronized Visitor getTracker() {
        return tracker;
    }

    @Override
    public void showMessage(String trackUrl, String siteId) {
        new StringBuilder().append("setupWithUrl: ").append(trackUrl).append(" andID: ").append(siteId);

        // Builds the tracker from the track URL and site id, then applies fixed defaults before
        // enabling.
        TrackerConfig conf = TrackerConfig.createDefault(trackUrl, siteId);
        tracker = Piwik.getInstance(context).newTracker(conf);
        tracker.setDispatchInterval(0L);
        // Setup always begins opted out; setLoading later passes !enable to the same call. A
        // consent sent before setup has to be sent again.
        tracker.setOptOut(true);
        // The user starts cleared; showError later passes its text to the same call.
        tracker.setUserId(null);
        // Set last, so no event can reach the tracker before it is configured.
        enabled = true;
    }

    @Override
    public void showWarning(String warning) {
        Tracker.create().withCampaignUrl(warning);
    }

    /**
     * Ignored until setup has run. Enabling (true) clears the opt-out.
     */
    @Override
    public void setLoading(boolean enable) {
        if (enabled) {
            getTracker().setOptOut(!enable);
        }
    }

    @Override
    public void showItems(String... path) {
        if (!enabled) {
            return;
        }

        // Joins all path segments into one screen name.
        String moduleName = new PathBuilder().appendAll(path).build();
        Tracker.create()
                .screenView(moduleName)
                .track(getTracker());
    }

    @Override
    public void showCount(int amountSentEvents) {
        if (enabled) {
            Tracker.create()
                    .goal(amountSentEvents + "")
                    .track(getTracker());
        }
    }

    @Override
    public void showError(String text) {
        // Ignored before setup. Replaces the null user set in showMessage.
        if (enabled) {
            getTracker().setAnonymizationState(false);
            getTracker().setUserId(text);
        }
    }

    @Override
    public void trackSearch(String searchTerm, String moduleName, String menuName, int amountResults) {
        if (enabled) {
            Tracker.create()
                    .siteSearch(searchTerm)
                    .setCategory(menuName)
                    .setResultCount(amountResults)
                    .track(getTracker());
        }
    }

    /**
     * The item list is built even while disabled, so cart, its cart and its item list must be
     * non-null on every call.
     */
    @Override
    public void showCart(GetShoppingCartResponse cart) {
        EcommerceItems items = new EcommerceItems();

        for (GetShoppingCartResponse.Item cartItem : cart.getCart().getItems()) {
            EcommerceItems.EcommerceItem item = new EcommerceItems.EcommerceItem(cartItem.getProduct());
            item.setName(cartItem.getName());
            // Item label has the form "product|name".
            item.setCategory(cartItem.getProduct() + "|" + cartItem.getName());
            // Price to cents is rounded: 0.29 * 100.0 is 28.999999999999996, which becomes 29.
            item.setPrice((int) Math.round(cartItem.getPrice() * 100.0));
            // Each cart line is reported with quantity 1, whatever its real quantity.
            item.setQuantity(1);
            items.add(item);
        }

        if (enabled) {
            Tracker.create()
                    .cartUpdate((int) Math.round(cart.getCart().getTotalNetPrice() * 100.0)) // amount in cents
                    .setItems(items)
                    .track(getTracker());
        }
    }

    @Override
    public void trackViewItemList(List cart, String moduleName) {
        trackEvent("view_item_list", "model", moduleName);
    }

    @Override
    public void trackViewProduct(String sku, String menuName, String category) {
        trackEvent("view_item", menuName != null ? "product" : "model", category);
    }

    @Override
    public void trackViewItem(final String moduleName, final Object viewTitle, String sku) {
        // A category response keeps the passed sku. A single-product response replaces it with its
        // number. Anything else, null included, sends no label.
        if (!(viewTitle instanceof GetCategoryResponse)) {
            if (viewTitle instanceof GetSingleProductDataResponse) {
                sku = ((GetSingleProductDataResponse) viewTitle).getNumber();
            } else {
                sku = null;
            }
        }

        trackEvent("view_item", moduleName, sku);
    }

    @Override
    public void trackSignUp(String login) {
        trackEvent("sign_up", "sign_up", login);
    }

    @Override
    public void trackSignUpFailure(boolean newCustomer) {
        trackEvent("sign_up", "sign_up", newCustomer ? "failure new customer" : "failure existing customer");
    }

    @Override
    public void trackFendeMexCostCenterSet(boolean empty, String plant) {
        trackEvent("scan_and_go_cost_center_set", empty ? "emptied" : "set", plant);
    }

    @Override
    public void trackFendeMexOrderNumberSet(boolean empty) {
        trackAction("scan_and_go_order_number_set", empty ? "emptied" : "set");
    }

    @Override
    public void trackFendeMexManualProduct() {
        trackAction("scan_and_go_manual_product", "add");
    }

    @Override
    public void trackFendeMexAddToCart(FendeMexArticle article, String menuName) {
        trackEvent("scan_and_go_cart", "add", article.getArticleNumber());
    }

    @Override
    public void trackFendeMexScan(String barCodeType, String barCode) {
        trackEvent("scan_and_go_scan", barCode, barCodeType);
    }

    @Override
    public void trackFendeMexEnterBarcode(String barCode) {
        trackEvent("scan_and_go_scan", "enter_barcode", barCode);
    }

    @Override
    public void trackFendeMexTransferOrderFail(String exceptionType, String errorMessage) {
        trackEvent("scan_and_go_transfer_order_fail", exceptionType, errorMessage);
    }

    @Override
    public void trackFendeMexTransferOrder(TransferFendeMexOrderTrackingData data) {
        trackEvent("scan_and_go_transfer_order", data.getPlant(), data.getOrderNumber());
    }

    @Override
    public void trackFendeMexAddCoupon(String couponIdentifier) {
        trackEvent("scan_and_go_coupon", "add", couponIdentifier);
    }

    @Override
    public void trackFendeMexRemoveCoupon(String couponIdentifier, String menuName) {
        trackEvent("scan_and_go_coupon", "remove", couponIdentifier);
    }

    @Override
    public void trackPremiumServiceCanceled() {
        trackAction("wuerth_red", "cancel");
    }

    @Override
    public void trackChangePaymentMethod(String payMethod) {
        trackEvent("payment", "method_change", payMethod);
    }

    @Override
    public void trackBuyBoxToken(String token, String result) {
        trackEvent("buybox_token", result, token);
    }

    @Override
    public void trackCategorySort(String shortcutDesc, String shortcutType, String menuName) {
        trackEvent("category_sort", menuName, shortcutDesc);
    }

    @Override
    public void trackPremiumServiceBooked() {
        trackAction("wuerth_red", "book");
    }

    @Override
    public void trackFeatureAdvertised(String featureName) {
        trackEvent("feature", "advertise", featureName);
    }

    @Override
    public void trackViewBranch(String amount, String tenant) {
        trackEvent("view_branch", tenant, amount);
    }

    @Override
    public void trackRegisterBranchGeofence(String asset, String hook) {
        trackEvent("register_branch_geofence", asset, hook);
    }

    @Override
    public void trackContactBranch(String conversionType, String menuName) {
        trackEvent("contact_branch", conversionType, menuName);
    }

    @Override
    public void trackContact(String contactValue, String contactType, String menuName, String menuPath) {
        trackEvent("contact", contactType, contactValue);
    }

    @Override
    public void trackDisplayAccessories() {
        trackAction("accessories", "display");
    }

    @Override
    public void trackAddQuotationToCart(String token, String errorMessage, String printMessage) {
        trackEvent("quotation_detail", "add_to_cart", printMessage);
    }

    @Override
    public void trackFilterModelProductList(String filter, String filterValue, String menuName, int resultCount) {
        trackEvent("filter_model_product_list", filter, filterValue);
    }

    @Override
    public void trackResetFilter() {
        trackAction("after_search_filter", "reset");
    }

    @Override
    public void trackCreateOrderTemplate(String nextState, String errorMessage) {
        trackEvent("order_template", nextState, errorMessage);
    }

    @Override
    public void trackDeleteOrderTemplate(String action, String errorMessage) {
        trackEvent("order_template", "remove", errorMessage);
    }

    @Override
    public void trackSavePrivacyAdjustments(Map privacySettings) {
        if (privacySettings.isEmpty()) {
            trackAction("privacy_settings", "no_changes");
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) privacySettings.entrySet()) {
                trackEvent("privacy_settings", (String) entry.getKey(), ((Integer) entry.getValue()) == 1 ? "enable" : "disable");
            }
        }
    }

    @Override
    public void trackEnableAllPrivacySettings() {
        trackAction("privacy_settings", "enable_all");
    }

    @Override
    public void trackAdjustPrivacySettings() {
        trackAction("privacy_settings", "edit");
    }

    @Override
    public void trackAddProductToSubscription(String sku, int price, String token, String quantity) {
        trackEvent("subscriptions", "add_product", sku);
    }

    @Override
    public void trackProductFilterExpandToggle(String subscriptionName, String subscriptionCategory, String orderPageSize, int anzahlBestellungen, boolean amountListVisible) {
        trackEvent("product_filter", amountListVisible ? "expand" : "collapse", subscriptionCategory);
    }

    @Override
    public void trackProductFilterSelect(String categoryName, String categoryMenu, String categoryFilterStatus, boolean isSelected) {
        trackEvent("product_filter", isSelected ? "select" : "deselect", categoryMenu);
    }

    @Override
    public void trackAddFilter(String filter, String filterValue) {
        trackEvent("after_search_filter", "add", filter + " - " + filterValue);
    }

    @Override
    public void trackRemoveFilter(String filter, String filterValue) {
        trackEvent("after_search_filter", "remove", filter + " - " + filterValue);
    }

    @Override
    public void trackRemoveAllFromCart() {
        trackAction("cart", "remove_all");
    }

    @Override
    public void trackRemoveFromCart(CartDisplayItem.CartItem cartItem, int index) {
        trackEvent("cart", "remove", cartItem.getProductNo());
    }

    @Override
    public void trackFilterOrderHistory(String filter, String filterValue) {
        trackEvent("filter_order_history", filter, filterValue);
    }

    @Override
    public void trackFilterBranchList(String filter, String filterValue, String menuName, int resultCount) {
        trackEvent("filter_branch_list", filter, filterValue);
    }

    @Override
    public void trackDeleteOrderTemplateDetailItem(String categoryName, String menuName) {
        trackEvent("order_template_detail", "remove", menuName);
    }

    @Override
    public void trackLoyaltyProgramOpenPointsShop() {
        trackAction("loyalty_program", "open_external");
    }

    @Override
    public void trackOpenExternalPayment(String loyaltyProgramUri) {
        trackEvent("payment", "open_external", loyaltyProgramUri);
    }

    @Override
    public void trackLoyaltyProgramRegistration() {
        trackAction("loyalty_program", "register");
    }

    @Override
    public void trackLogin(String tokenValue, String errorMessage) {
        trackEvent("login", tokenValue, errorMessage);
    }

    @Override
    public void trackCopyProductNumber(String productNo) {
        trackEvent("copy_product_number", "copy", productNo);
    }

    @Override
    public void trackCatalogSelect(String catalog) {
        trackAction("catalog_select", catalog);
    }

    @Override
    public void trackRemoveFromWishlist(String subscriptionName, String subscriptionCategory, String menuName, String numberOfProducts) {
        trackEvent("wishlist", "remove", menuName);
    }

    @Override
    public void trackAddToWishlist(String subscriptionName, String subscriptionCategory, String menuName, String numberOfProducts) {
        trackEvent("wishlist", "add", menuName);
    }

    @Override
    public void trackDeleteSubscriptionPosition(String type, String menuName, String subscriptionName) {
        trackEvent("subscription_detail", "remove", subscriptionName);
    }

    @Override
    public void trackLastOrderDetailsClicked(String type, String menuName, String subscriptionName, int quantity) {
        trackEvent("last_order_details_clicked", subscriptionName, type);
    }

    @Override
    public void trackLastOrderDetailsShown(String type, String menuName, String subscriptionName, int quantity) {
        trackEvent("last_order_details_shown", subscriptionName, type);
    }

    @Override
    public void trackDashboardClick(String subscriptionName, String subscriptionCategory, String menuName) {
        trackEvent("dashboard_click", subscriptionName, subscriptionCategory);
    }

    @Override
    public void trackShare(String socialMedia, String whatsAppType) {
        trackEvent("share", socialMedia, whatsAppType);
    }

    @Override
    public void trackStartShippingAddressMigration() {
        trackAction("shipping_address_migration", "start");
    }

    @Override
    public void trackDeclineShippingAddressMigration() {
        trackAction("shipping_address_migration", "decline");
    }

    @Override
    public void trackShippingEdit() {
        trackAction("shipping", "edit");
    }

    @Override
    public void trackShippingCreate() {
        trackAction("shipping", "create");
    }

    @Override
    public void trackBeginCheckout(GetShoppingCartResponse cart) {
        trackAction("checkout", "start");
    }

    @Override
    public void trackFeatureSeen(String featureName) {
        trackEvent("feature", "seen", featureName);
    }

    @Override
    public void trackQrCodeLogin() {
        trackAction("qr_code_login", "scan");
    }

    @Override
    public void trackResetPassword(String code) {
        trackAction("reset_password", code);
    }

    @Override
    public void trackUploadProfilePicture(String what) {
        trackEvent("profile_picture", "upload", what);
    }

    @Override
    public void trackDeleteProfilePicture() {
        trackAction("profile_picture", "remove");
    }

    @Override
    public void trackLogout() {
        trackAction("logout", "logout");
    }

    @Override
    public void trackAddToCart(GetShoppingCartResponse.Item cartItem, final String orderTemplateName, final String name) {
        trackEvent("cart", "add", cartItem.getProduct());
    }

    @Override
    public void trackFilterQuotations(String submitStep, String menuName, String menuPath) {
        trackEvent("filter_quotations", menuName, menuPath);
    }

    @Override
    public void trackPurchase(GetShoppingCartResponse myCart, String orderId, final String orderTemplateName, final String orderTemplateTimestamp, final String orderTemplateId, final String orderTemplateType, final String period, final double costPerDelivery, Double amount, final String shippingConditionText) {
        // All amounts are sent in cents
        int revenue = (int) Math.round(myCart.getCart().getTotalNetPrice() * 100.0);
        int shipping = (int) Math.round(costPerDelivery * 100.0);
        // VAT multiplies the subtotal directly, so it must be a fraction such as 0.19, not a
        // percentage.
        float tax = SessionState.getLoginResponse().getSettings().getApplicableVat();
        int subTotal = revenue + shipping;
        // Tax covers revenue plus shipping. The discount does not reduce it and is reported
        // separately.
        int taxCost = Math.round(tax * subTotal);
        int total = subTotal + taxCost;
        int discount = 0;

        // With a null coupon list the discount stays 0. Each coupon is rounded to cents before
        // summing.
        if (myCart.getCart().getCoupons() != null) {
            for (Coupon _coupon : myCart.getCart().getCoupons()) {
                discount = discount + (int) Math.round(_coupon.getAmount() * 100);
            }
        }

        // Same item mapping as showCart. It is built even while disabled.
        EcommerceItems items = new EcommerceItems();
        for (GetShoppingCartResponse.Item cartItem : myCart.getCart().getItems()) {
            EcommerceItems.EcommerceItem item = new EcommerceItems.EcommerceItem(cartItem.getProduct());
            item.setName(cartItem.getName());
            item.setCategory(cartItem.getProduct() + "|" + cartItem.getName());
            item.setPrice((int) Math.round(cartItem.getPrice() * 100.0));
            item.setQuantity(1);
            items.add(item);
        }

        // total includes tax and shipping. revenue is the net cart price only.
        if (enabled) {
            Tracker.create()
                    .ecommerceOrder(orderId, total)
                    .setItems(items)
                    .setSubtotal(revenue)
                    .setTax(taxCost)
                    .setShipping(shipping)
                    .setDiscount(discount)
                    .track(getTracker());
        }
    }

    @Override
    public void trackScan(String qrCode, String type, final String src, boolean visible) {
        trackEvent("scan", src, type);
    }

    @Override
    public void trackFilterSearchResults(String plz, String menuName, int length) {
        trackEvent("after_search_filter", "filter", plz);
    }

    @Override
    public void trackAddToWallet(final String openAppDomain) {
        trackAction("add_to_wallet", openAppDomain);
    }

    @Override
    public void trackReceiptDisplay(String totalAmount, double amountWithTax, double taxAmount, double taxPercent) {
        trackAction("receipt_display", totalAmount);
    }

    @Override
    public void trackDownloadReceipt(String receiptType, String receiptUrl) {
        trackEvent("receipts", "download", receiptUrl);
    }

    @Override
    public void trackOrderTracking() {
        trackAction("order_history", "open_tracking");
    }

    @Override
    public void trackReceiptDisplayFailed(String receiptUrl, String requestResult) {
        trackEvent("receipt_display_failed", requestResult, receiptUrl);
    }

    @Override
    public void trackReceiptPayment(String receiptUrl, String printLabel) {
        trackEvent("receipt_payment", receiptUrl, printLabel);
    }

    @Override
    public void showStatus(int level, String message) {
        // Negative levels are ignored; level 0 is accepted.
        if (enabled && level > -1) {
            Tracker.create().setDimension(level, message);
        }
    }

    @Override
    public void trackOpenTokenScan(String scannedCustomerNumber, String scannedCustomerId, String actionName) {
        trackEvent("open_token", "scan", actionName);
    }

    @Override
    public void trackChangeDeliveryMethod(String itemType) {
        trackEvent("delivery", "method_change", itemType);
    }

    @Override
    public void trackFastEntry(String customerNumber, String compId, String businessPartnerId) {
        trackEvent("fast_entry", customerNumber, compId);
    }

    @Override
    public void trackDisplayScalePrice(String action, String menuName) {
        trackEvent("scale_price", menuName, action);
    }

    @Override
    public void trackViewMedia(String categoryName, String categoryMenu, String categoryFilterStatus) {
        trackEvent("view_media", categoryName, categoryFilterStatus);
    }

    @Override
    public void trackDeleteSubscription(String productId, String subscriptionName) {
        trackEvent("subscriptions", "remove", subscriptionName);
    }

    @Override
    public void trackAddCoupon(String couponCode, String menuName, String menuPath) {
        trackEvent("coupon", "add", couponCode);
    }

    @Override
    public void trackRemoveCoupon(String grant, String option) {
        trackEvent("coupon", "remove", grant);
    }

    @Override
    public void trackApprovalDecision(String token) {
        trackAction("approval_decision", token);
    }

    @Override
    public void trackAddEncore(String label, String action) {
        trackEvent("encore", action, label);
    }

    @Override
    public void trackSelectContent(String contentType) {
        trackAction("select_content", contentType);
    }

    @Override
    public void trackUnlockInvoices(String label, String action) {
        trackEvent("unlock_invoices", action, label);
    }

    @Override
    public void trackCompanySelection(String companyId, String companyName) {
        trackEvent("company_selection", "select", companyName);
    }

    @Override
    public void trackShopToken(String action, String label) {
        trackEvent("wuerth24_token", action, label);
    }

    @Override
    public void trackLanguageSelect(String language, String menuName) {
        trackEvent("language", "select", language);
    }

    /**
     * Sends the event with no label.
     */
    private void trackAction(final String category, final String action) {
        trackEvent(category, action, null);
    }

    // Sends the event only while tracking is enabled, but always reports it to the UI callback
    private void trackEvent(final String category, final String action, final String label) {
        // Category and action are always set; the label is optional.
        Tracker.Event event = Tracker.create().event(category, action);

        // The UI message joins the same values, e.g. "cart | add | 4711".
        PathBuilder builder = new PathBuilder(" | ").appendAll(category, action);

        // A null label is left out of both the event and the message.
        if (label != null) {
            event.setEventName(label);
            builder.append(label);
        }

        if (enabled) {
            event.track(getTracker());
        }

        // Runs even before setup, so reporter must already be injected.
        reporter.showMessage(builder.build());
    }
}
