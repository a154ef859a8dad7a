/*
 * Reports app activity to a Piwik-style tracker through the CartContract interface. showMessage
 * builds the Visitor from a tracker URL and site id and sets enabled. From then on it sends screen
 * views, goals, site searches, cart updates, orders and category/action/label events. Most track
 * methods go through trackEvent, which also passes a "category | action | label" text to the
 * injected UiCallback whether or not sending is enabled. Opt-out and user id live on the Visitor:
 * setup opts out, and setLoading and showError change them later. Cart and purchase amounts are
 * converted to whole cents with rounding.
 */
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

    /**
     * Used only by showMessage, to get the Piwik instance that creates the Visitor.
     */
    private final Context context;
    /**
     * Null until showMessage. Every use below sits behind the enabled check, which is only true
     * after it is assigned.
     */
    private Visitor tracker;
    /**
     * Set once by showMessage and never cleared here, so after setup every gated method sends.
     * Calling showMessage again replaces the Visitor and restores the opt-out.
     */
    private boolean enabled;

    /**
     * Leaves reporter null. AnalyticsEventTrackerFactory.get assigns it through
     * AnalyticsEventTrackerInjector right after construction, and trackEvent uses it without a
     * null check.
     */
    public AnalyticsEventTracker(Context context) {
        this.context = context;
    }

    /**
     * Package-private so AnalyticsEventTrackerInjector in the same package can assign it. It
     * receives one line of text for every event that passes through trackEvent.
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

        // The Visitor is assigned before enabled turns true, so no gated method reads the null
        // field.
        TrackerConfig conf = TrackerConfig.createDefault(trackUrl, siteId);
        tracker = Piwik.getInstance(context).newTracker(conf);
        tracker.setDispatchInterval(0L);
        // Setup always begins opted out; setLoading later passes !enable to the same call. A
        // consent sent before setup has to be sent again.
        tracker.setOptOut(true);
        // The user starts cleared; showError later passes its text to the same call.
        tracker.setUserId(null);
        // Set last, after the Visitor is configured, so the gates open only once opt-out and user
        // id are in place.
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
            // Example: setLoading(true) passes false and clears the opt-out, and setLoading(false)
            // opts out again.
            getTracker().setOptOut(!enable);
        }
    }

    @Override
    public void showItems(String... path) {
        if (!enabled) {
            return;
        }

        // The segments are joined by PathBuilder into one screen name, which is sent as a single
        // screen view.
        String moduleName = new PathBuilder().appendAll(path).build();
        Tracker.create()
                .screenView(moduleName)
                .track(getTracker());
    }

    @Override
    public void showCount(int amountSentEvents) {
        if (enabled) {
            // The count becomes the goal as its decimal string, so 3 is sent as "3".
            Tracker.create()
                    .goal(amountSentEvents + "")
                    .track(getTracker());
        }
    }

    @Override
    public void showError(String text) {
        // Ignored before setup. Replaces the null user set in showMessage.
        if (enabled) {
            // Anonymization is switched off before the id is set, and both happen again on every
            // call.
            getTracker().setAnonymizationState(false);
            getTracker().setUserId(text);
        }
    }

    @Override
    public void trackSearch(String searchTerm, String contentId, String contentType, int amountResults) {
        if (enabled) {
            // Sends the term with contentType as its category, plus the result count. This
            // bypasses trackEvent, so the reporter gets no text.
            Tracker.create()
                    .siteSearch(searchTerm)
                    .setCategory(contentType)
                    .setResultCount(amountResults)
                    .track(getTracker());
        }
    }

    @Override
    public void showCart(GetShoppingCartResponse cart) {
        // Items are built even while disabled. Each cart line becomes one item keyed by its
        // product number.
        EcommerceItems items = new EcommerceItems();

        for (GetShoppingCartResponse.Item cartItem : cart.getCart().getItems()) {
            EcommerceItems.EcommerceItem item = new EcommerceItems.EcommerceItem(cartItem.getProduct());
            item.setName(cartItem.getName());
            // Example: product "4711" named "Screw" gives the category "4711|Screw".
            item.setCategory(cartItem.getProduct() + "|" + cartItem.getName());
            // Price to cents is rounded: 0.29 * 100.0 is 28.999999999999996, which becomes 29.
            item.setPrice((int) Math.round(cartItem.getPrice() * 100.0));
            // Each line counts as quantity 1, and the line's own quantity is not read.
            item.setQuantity(1);
            items.add(item);
        }

        if (enabled) {
            // The cart total is rounded to cents the same way as item prices, so 12.5 becomes
            // 1250.
            Tracker.create()
                    .cartUpdate((int) Math.round(cart.getCart().getTotalNetPrice() * 100.0)) // amount in cents
                    .setItems(items)
                    .track(getTracker());
        }
    }

    @Override
    public void trackViewItemList(List items, String contentId) {
        trackEvent("view_item_list", "model", contentId);
    }

    @Override
    public void trackViewProduct(String contentId, String variant, String name) {
        // A non-null variant makes the action "product" and a null one "model". The label is
        // always the name.
        trackEvent("view_item", variant != null ? "product" : "model", name);
    }

    @Override
    public void trackViewItem(final String contentType, final Object content, String contentId) {
        // A category response keeps the passed contentId. A single-product response replaces it with its
        // number. Anything else, null included, sends no label.
        if (!(content instanceof GetCategoryResponse)) {
            if (content instanceof GetSingleProductDataResponse) {
                contentId = ((GetSingleProductDataResponse) content).getNumber();
            } else {
                contentId = null;
            }
        }

        trackEvent("view_item", contentType, contentId);
    }

    @Override
    public void trackSignUp(String registrationMethod) {
        trackEvent("sign_up", "sign_up", registrationMethod);
    }

    @Override
    public void trackSignUpFailure(boolean newCustomer) {
        // true gives the label "failure new customer", false gives "failure existing customer".
        trackEvent("sign_up", "sign_up", newCustomer ? "failure new customer" : "failure existing customer");
    }

    @Override
    public void trackFendeMexCostCenterSet(boolean empty, String costUnitType) {
        // empty true sends the action "emptied" and false sends "set", with costUnitType as the
        // label.
        trackEvent("scan_and_go_cost_center_set", empty ? "emptied" : "set", costUnitType);
    }

    @Override
    public void trackFendeMexOrderNumberSet(boolean empty) {
        // Same emptied/set choice as above, but with no label.
        trackAction("scan_and_go_order_number_set", empty ? "emptied" : "set");
    }

    @Override
    public void trackFendeMexManualProduct() {
        trackAction("scan_and_go_manual_product", "add");
    }

    @Override
    public void trackFendeMexAddToCart(FendeMexArticle article, String contentType) {
        // article must not be null, since its article number is read for the label.
        trackEvent("scan_and_go_cart", "add", article.getArticleNumber());
    }

    @Override
    public void trackFendeMexScan(String contentId, String scanMode) {
        // scanMode becomes the action and contentId the label.
        trackEvent("scan_and_go_scan", scanMode, contentId);
    }

    @Override
    public void trackFendeMexEnterBarcode(String contentId) {
        trackEvent("scan_and_go_scan", "enter_barcode", contentId);
    }

    @Override
    public void trackFendeMexTransferOrderFail(String plant, String errorMessage) {
        // The plant becomes the action and the error message the label.
        trackEvent("scan_and_go_transfer_order_fail", plant, errorMessage);
    }

    @Override
    public void trackFendeMexTransferOrder(TransferFendeMexOrderTrackingData data) {
        // data must not be null. Its plant becomes the action and its order number the label.
        trackEvent("scan_and_go_transfer_order", data.getPlant(), data.getOrderNumber());
    }

    @Override
    public void trackFendeMexAddCoupon(String couponIdentifier) {
        trackEvent("scan_and_go_coupon", "add", couponIdentifier);
    }

    @Override
    public void trackFendeMexRemoveCoupon(String couponIdentifier, String method) {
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
    public void trackBuyBoxToken(String result, String source) {
        // Argument order is swapped here: source is the action and result is the label.
        trackEvent("buybox_token", source, result);
    }

    @Override
    public void trackCategorySort(String contentId, String shortcutType, String newType) {
        // newType is the action and contentId the label.
        trackEvent("category_sort", newType, contentId);
    }

    @Override
    public void trackPremiumServiceBooked() {
        trackAction("wuerth_red", "book");
    }

    @Override
    public void trackFeatureAdvertised(String contentId) {
        trackEvent("feature", "advertise", contentId);
    }

    @Override
    public void trackViewBranch(String contentId, String source) {
        trackEvent("view_branch", source, contentId);
    }

    @Override
    public void trackRegisterBranchGeofence(String type, String plant) {
        trackEvent("register_branch_geofence", type, plant);
    }

    @Override
    public void trackContactBranch(String method, String contentId) {
        trackEvent("contact_branch", method, contentId);
    }

    @Override
    public void trackContact(String method, String contactType, String variant, String contentId) {
        // contactType is the action and method is the label.
        trackEvent("contact", contactType, method);
    }

    @Override
    public void trackDisplayAccessories() {
        trackAction("accessories", "display");
    }

    @Override
    public void trackAddQuotationToCart(String quotationId, String addType, String result) {
        // The action is always "add_to_cart" and the label is the result.
        trackEvent("quotation_detail", "add_to_cart", result);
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
    public void trackCreateOrderTemplate(String source, String resolveStrategy) {
        trackEvent("order_template", source, resolveStrategy);
    }

    @Override
    public void trackDeleteOrderTemplate(String name, String contentId) {
        // The action is fixed to "remove" and the label is contentId.
        trackEvent("order_template", "remove", contentId);
    }

    @Override
    public void trackSavePrivacyAdjustments(Map privacySettings) {
        // An empty map sends one "no_changes" action; otherwise each entry sends its own event.
        // Keys must be Strings and values Integers, or the casts throw ClassCastException. A null
        // value throws NullPointerException when unboxed.
        if (privacySettings.isEmpty()) {
            trackAction("privacy_settings", "no_changes");
        } else {
            for (Map.Entry entry : (Set<Map.Entry>) privacySettings.entrySet()) {
                // Value 1 maps to "enable" and any other integer to "disable". Example: {"maps"=1,
                // "ads"=0} sends maps/enable and ads/disable, in the map's iteration order.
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
    public void trackAddProductToSubscription(String variant, int count, String requisitionId, String result) {
        trackEvent("subscriptions", "add_product", variant);
    }

    @Override
    public void trackProductFilterExpandToggle(String contentId, String filter, String filterValue, int count, boolean expanded) {
        // expanded true sends "expand" and false sends "collapse", labelled with the filter.
        trackEvent("product_filter", expanded ? "expand" : "collapse", filter);
    }

    @Override
    public void trackProductFilterSelect(String contentId, String filter, String categoryFilterStatus, boolean isSelected) {
        trackEvent("product_filter", isSelected ? "select" : "deselect", filter);
    }

    @Override
    public void trackAddFilter(String filter, String filterValue) {
        // Example: filter "color" with value "red" gives the label "color - red". A null part
        // appears as "null" through string concatenation.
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
        // cartItem must not be null, since its product number is the label.
        trackEvent("cart", "remove", cartItem.getProductNo());
    }

    @Override
    public void trackFilterOrderHistory(String dateType, String searchTermType) {
        trackEvent("filter_order_history", dateType, searchTermType);
    }

    @Override
    public void trackFilterBranchList(String filter, String filterValue, String menuName, int resultCount) {
        trackEvent("filter_branch_list", filter, filterValue);
    }

    @Override
    public void trackDeleteOrderTemplateDetailItem(String variant, String contentId) {
        trackEvent("order_template_detail", "remove", contentId);
    }

    @Override
    public void trackLoyaltyProgramOpenPointsShop() {
        trackAction("loyalty_program", "open_external");
    }

    @Override
    public void trackOpenExternalPayment(String paymentService) {
        trackEvent("payment", "open_external", paymentService);
    }

    @Override
    public void trackLoyaltyProgramRegistration() {
        trackAction("loyalty_program", "register");
    }

    @Override
    public void trackLogin(String method, String eventLabel) {
        trackEvent("login", method, eventLabel);
    }

    @Override
    public void trackCopyProductNumber(String text) {
        trackEvent("copy_product_number", "copy", text);
    }

    @Override
    public void trackCatalogSelect(String contentId) {
        // contentId is sent as the action, with no label.
        trackAction("catalog_select", contentId);
    }

    @Override
    public void trackRemoveFromWishlist(String contentId, String name, String variant, String source) {
        trackEvent("wishlist", "remove", variant);
    }

    @Override
    public void trackAddToWishlist(String contentId, String name, String variant, String source) {
        trackEvent("wishlist", "add", variant);
    }

    @Override
    public void trackDeleteSubscriptionPosition(String requisitionId, String variant, String result) {
        trackEvent("subscription_detail", "remove", result);
    }

    @Override
    public void trackLastOrderDetailsClicked(String variant, String contentId, String deliveryState, int daysAgo) {
        // deliveryState is the action and variant the label, the same as the shown variant below.
        trackEvent("last_order_details_clicked", deliveryState, variant);
    }

    @Override
    public void trackLastOrderDetailsShown(String variant, String contentId, String deliveryState, int daysAgo) {
        trackEvent("last_order_details_shown", deliveryState, variant);
    }

    @Override
    public void trackDashboardClick(String contentType, String content, String firstSpiritId) {
        trackEvent("dashboard_click", contentType, content);
    }

    @Override
    public void trackShare(String contentType, String contentId) {
        trackEvent("share", contentType, contentId);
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
    public void trackFeatureSeen(String contentId) {
        trackEvent("feature", "seen", contentId);
    }

    @Override
    public void trackQrCodeLogin() {
        trackAction("qr_code_login", "scan");
    }

    @Override
    public void trackResetPassword(String method) {
        trackAction("reset_password", method);
    }

    @Override
    public void trackUploadProfilePicture(String source) {
        trackEvent("profile_picture", "upload", source);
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
    public void trackAddToCart(GetShoppingCartResponse.Item cartItem, final String contentId, final String contentType) {
        // cartItem must not be null, since its product number is the label.
        trackEvent("cart", "add", cartItem.getProduct());
    }

    @Override
    public void trackFilterQuotations(String searchTerm, String dateType, String activityType) {
        trackEvent("filter_quotations", dateType, activityType);
    }

    @Override
    public void trackPurchase(GetShoppingCartResponse myCart, String orderId, final String orderTemplateName, final String orderTemplateTimestamp, final String orderTemplateId, final String orderTemplateType, final String period, final double costPerDelivery, Double amount, final String shippingConditionText) {
        // All amounts are sent in cents
        int revenue = (int) Math.round(myCart.getCart().getTotalNetPrice() * 100.0);
        // Shipping uses the same rounding, so 4.95 becomes 495 cents.
        int shipping = (int) Math.round(costPerDelivery * 100.0);
        // Read from the session's login response on each call and used as a rate multiplied into
        // the subtotal.
        float tax = SessionState.getLoginResponse().getSettings().getApplicableVat();
        int subTotal = revenue + shipping;
        // Worked example: net 10.00 and shipping 4.95 give subTotal 1495. With a rate of 0.19,
        // 0.19 × 1495 = 284.05 rounds to 284, so total is 1779.
        int taxCost = Math.round(tax * subTotal);
        int total = subTotal + taxCost;
        // The discount is sent only through setDiscount and is not taken off total or subTotal.
        int discount = 0;

        // With a null coupon list the discount stays 0. Each coupon is rounded to cents before
        // summing.
        if (myCart.getCart().getCoupons() != null) {
            for (Coupon _coupon : myCart.getCart().getCoupons()) {
                // Example: coupons of 2.50 and 0.99 give 250 + 99 = 349 cents.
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

        if (enabled) {
            // The total includes shipping and tax, while the subtotal sent is the net cart price
            // alone. With the numbers above this gives 1779 total, 1000 subtotal, 284 tax and 495
            // shipping.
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
    public void trackScan(String contentType, String contentId, final String scanMode, boolean scanButton) {
        // scanMode is the action and contentId the label.
        trackEvent("scan", scanMode, contentId);
    }

    @Override
    public void trackFilterSearchResults(String searchTerm, String catalogId, int numberResults) {
        trackEvent("after_search_filter", "filter", searchTerm);
    }

    @Override
    public void trackAddToWallet(final String method) {
        trackAction("add_to_wallet", method);
    }

    @Override
    public void trackReceiptDisplay(String totalAmount, double totalValue, double discount, double totalDiscountedValue) {
        // totalAmount is sent as the action, with no label.
        trackAction("receipt_display", totalAmount);
    }

    @Override
    public void trackDownloadReceipt(String receiptType, String source) {
        trackEvent("receipts", "download", source);
    }

    @Override
    public void trackOrderTracking() {
        trackAction("order_history", "open_tracking");
    }

    @Override
    public void trackReceiptDisplayFailed(String receiptUrl, String requestResult) {
        // requestResult is the action and the receipt URL is the label.
        trackEvent("receipt_display_failed", requestResult, receiptUrl);
    }

    @Override
    public void trackReceiptPayment(String paymentMethod, String receiptNumber) {
        trackEvent("receipt_payment", paymentMethod, receiptNumber);
    }

    @Override
    public void showStatus(int level, String message) {
        // Negative levels are skipped.
        if (enabled && level > -1) {
            Tracker.create().setDimension(level, message);
        }
    }

    @Override
    public void trackOpenTokenScan(String plant, String topic, String endpoint) {
        trackEvent("open_token", "scan", endpoint);
    }

    @Override
    public void trackChangeDeliveryMethod(String deliveryMethod) {
        trackEvent("delivery", "method_change", deliveryMethod);
    }

    @Override
    public void trackFastEntry(String searchTermType, String searchTerm, String result) {
        // searchTermType is the action and searchTerm the label.
        trackEvent("fast_entry", searchTermType, searchTerm);
    }

    @Override
    public void trackDisplayScalePrice(String variant, String source) {
        trackEvent("scale_price", source, variant);
    }

    @Override
    public void trackViewMedia(String contentType, String source, String contentId) {
        trackEvent("view_media", contentType, contentId);
    }

    @Override
    public void trackDeleteSubscription(String productId, String result) {
        trackEvent("subscriptions", "remove", result);
    }

    @Override
    public void trackAddCoupon(String couponCode, String source, String result) {
        trackEvent("coupon", "add", couponCode);
    }

    @Override
    public void trackRemoveCoupon(String coupon, String method) {
        trackEvent("coupon", "remove", coupon);
    }

    @Override
    public void trackApprovalDecision(String approvalDecision) {
        trackAction("approval_decision", approvalDecision);
    }

    @Override
    public void trackAddEncore(String name, String encoreType) {
        trackEvent("encore", encoreType, name);
    }

    @Override
    public void trackSelectContent(String contentType) {
        trackAction("select_content", contentType);
    }

    @Override
    public void trackUnlockInvoices(String invoiceNumber, String result) {
        // The result is the action and the invoice number the label.
        trackEvent("unlock_invoices", result, invoiceNumber);
    }

    @Override
    public void trackCompanySelection(String companyId, String newId) {
        trackEvent("company_selection", "select", newId);
    }

    @Override
    public void trackShopToken(String result, String contentId) {
        trackEvent("wuerth24_token", result, contentId);
    }

    @Override
    public void trackLanguageSelect(String language, String deviceLanguage) {
        trackEvent("language", "select", language);
    }

    private void trackAction(final String category, final String action) {
        // A null label leaves the event without a name, and the reporter text then holds only
        // category and action.
        trackEvent(category, action, null);
    }

    // Sends the event only while tracking is enabled, but always reports it to the UI callback
    private void trackEvent(final String category, final String action, final String label) {
        // The event and the text are built on every call, enabled or not.
        Tracker.Event event = Tracker.create().event(category, action);

        // The reporter text joins its parts with the " | " separator given to PathBuilder.
        PathBuilder builder = new PathBuilder(" | ").appendAll(category, action);

        if (label != null) {
            event.setEventName(label);
            builder.append(label);
        }

        // Before showMessage the event is dropped, not queued.
        if (enabled) {
            event.track(getTracker());
        }

        // This runs even while disabled, so the UI callback sees every event. reporter must
        // already be injected, or this throws NullPointerException.
        reporter.showMessage(builder.build());
    }
}
