/*
 * Turns the app's SyncView tracking callbacks into AppEventsLogger events. Each track method
 * copies its arguments into an Android Bundle under fixed keys. Lists of products or articles are
 * encoded as a Gson JSON array string. The Bundle then goes to one of four private helpers, which
 * check isLoggingEnabled just before writing. onSyncResult supplies the currency used by the
 * value, cart and purchase events; when both credentials are present it also initializes
 * FacebookSdk and stores the logger in a static field shared by all instances. setRefreshing flips
 * the SDK auto-log flag that the same check reads, so it can pause and resume logging once a
 * logger exists.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ModelProductItem;
import com.torlera.core.models.views.FendeMexArticle;

import app.tracking.SyncView;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements SyncView by turning each track call into an event name plus a Bundle of parameters.
 * Nothing is logged until onSyncResult has created the shared logger and
 * FacebookSdk.getAutoLogAppEventsEnabled() returns true.
 * Before that, every call still builds its bundle and then drops it.
 */
public class AnalyticsEventTracker2
implements SyncView {

    /**
     * Used only as the argument to FacebookSdk.sdkInitialize in onSyncResult; the logger itself is
     * built from the SDK's application context, not from this one.
     */
    private final Context context;
    /**
     * Copied from the latest onSyncResult call and null until then. It is overwritten on every
     * sync, even when no logger is created. Value, wishlist and cart events write it under
     * fb_currency, and trackPurchase parses it with Currency.getInstance, which needs an ISO 4217
     * code.
     */
    private String currency;
    /**
     * Static, so an onSyncResult call on any instance enables logging for every instance. It stays
     * null until a sync arrives with a non-empty application id and client token.
     */
    private static AppEventsLogger logger;

    /**
     * Only stores the context and initializes nothing, so every event tracked before onSyncResult
     * is built and then dropped.
     */
    public AnalyticsEventTracker2(Context context) {
        this.context = context;
    }

    /**
     * Evaluated on each event rather than cached, so a later setRefreshing(false) or a logger
     * newly created by onSyncResult takes effect on the very next call. Both the SDK flag and a
     * non-null logger are required.
     */
    private boolean isLoggingEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled() && logger != null;
    }

    /**
     * Used by the events without parameters, where the event name is the only data sent.
     */
    private void logSimpleEvent(String eventName) {
        if (isLoggingEnabled()) {
            logger.logEvent(eventName);
        }
    }

    /**
     * Every caller in this class passes 0.0 as the value, so the logged amount carries no price;
     * the item details travel in the Bundle instead.
     */
    private void logValueEvent(String eventName, double value, Bundle bundle) {
        if (isLoggingEnabled()) {
            logger.logEvent(eventName, value, bundle);
        }
    }

    /**
     * The path most track methods take: an event name plus parameters, with no value attached.
     */
    private void logEventWithParams(String eventName, Bundle bundle) {
        if (this.isLoggingEnabled()) {
            logger.logEvent(eventName, bundle);
        }
    }

    /**
     * The only helper that reaches logPurchase. The caller must build the amount and the Currency
     * first, so anything that goes wrong while building them happens before this check runs.
     */
    private void logPurchaseEvent(BigDecimal amount, Currency purchaseCurrency, Bundle bundle) {
        if (this.isLoggingEnabled()) {
            logger.logPurchase(amount, purchaseCurrency, bundle);
        }
    }

    /**
     * Uses the same four keys as trackLastOrderDetailsShown but a different event name, so showing
     * and clicking the same order are counted separately; keep the keys in step when changing
     * either method.
     */
    @Override
    public void trackLastOrderDetailsClicked(String variant, String contentId, String deliveryState, int daysAgo) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("variant", variant);
        bundle.putString("delivery_state", deliveryState);
        bundle.putInt("days_ago", daysAgo);
        this.logEventWithParams("LastOrderDetailsClicked", bundle);
    }

    /**
     * The failure counterpart of trackFendeMexTransferOrder: it carries the plant and the message
     * but no article list.
     */
    @Override
    public void trackFendeMexTransferOrderFail(String plant, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("plant", plant);
        bundle.putString("message", message);
        this.logEventWithParams("FendeMexTransferOrderFail", bundle);
    }

    /**
     * The single item is wrapped as a one-element JSON array so that fb_content has the same shape
     * as in the list and cart events. For name "Drill" and variant "123" the value becomes
     * [{"name":"Drill","variant":"123"}].
     */
    @Override
    public void trackAddToWishlist(String contentId, String name, String variant, String source) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("variant", variant);
        jsonArray.add(jsonObject);
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", jsonArray.toString());
        bundle.putString("fb_currency", this.currency);
        bundle.putString("source", source);
        // The key is left out entirely when no id is given, rather than written with a null value.
        if (contentId != null) {
            bundle.putString("fb_content_id", contentId);
        }
        // Logged under the SDK's standard wishlist event name with value 0.0.
        // trackRemoveFromWishlist builds the same Bundle under a custom name.
        this.logValueEvent("fb_mobile_add_to_wishlist", 0.0, bundle);
    }

    @Override
    public void trackFendeMexEnterBarcode(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("FendeMexEnterBarcode", bundle);
    }

    @Override
    public void trackPremiumServiceCanceled() {
        this.logSimpleEvent("WuerthRedCanceled");
    }

    /**
     * method, variant and content id are each optional and omitted when null. Only the content
     * type is always written, so readers of this event must treat the other keys as possibly
     * missing.
     */
    @Override
    public void trackContact(String method, String contentType, String variant, String contentId) {
        Bundle bundle = new Bundle();
        if (method != null) {
            bundle.putString("method", method);
        }
        bundle.putString("fb_content_type", contentType);
        if (variant != null) {
            bundle.putString("variant", variant);
        }
        if (contentId != null) {
            bundle.putString("fb_content_id", contentId);
        }
        this.logEventWithParams("Contact", bundle);
    }

    @Override
    public void trackOrderTracking() {
        this.logSimpleEvent("OrderTracking");
    }

    /**
     * The success path of registration. trackSignUpFailure logs the same standard event name and
     * differs only in the fb_registration_method text.
     */
    @Override
    public void trackSignUp(String registrationMethod) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_registration_method", registrationMethod);
        this.logEventWithParams("fb_mobile_complete_registration", bundle);
    }

    @Override
    public void trackFilterOrderHistory(String dateType, String searchTermType) {
        Bundle bundle = new Bundle();
        bundle.putString("date_type", dateType);
        // A null search term type leaves the key out, while the date type is always written.
        if (searchTermType != null) {
            bundle.putString("search_term_type", searchTermType);
        }
        this.logEventWithParams("FilterOrderHistory", bundle);
    }

    /**
     * Records the outcome of adding a whole quotation to the cart; the id, add type and result
     * strings are passed through unchanged.
     */
    @Override
    public void trackAddQuotationToCart(String quotationId, String addType, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("quotation_id", quotationId);
        bundle.putString("add_type", addType);
        bundle.putString("result", result);
        this.logEventWithParams("AddQuotationToCart", bundle);
    }

    @Override
    public void trackDeclineShippingAddressMigration() {
        this.logSimpleEvent("DeclineShippingAddressMigration");
    }

    @Override
    public void trackApprovalDecision(String approvalDecision) {
        Bundle bundle = new Bundle();
        bundle.putString("approval_decision", approvalDecision);
        this.logEventWithParams("ApprovalDecision", bundle);
    }

    @Override
    public void trackAddCoupon(String coupon, String source, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon", coupon);
        bundle.putString("source", source);
        bundle.putString("result", result);
        this.logEventWithParams("AddCoupon", bundle);
    }

    /**
     * Same key set as trackFilterBranchList. Unlike it and the other filter events, this method
     * does not pass a null filter value through.
     */
    @Override
    public void trackFilterModelProductList(String contentId, String filter, String filterValue, int numberResults) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("filter", filter);
        // A null filterValue becomes "", so filter_value always holds a string for this event.
        bundle.putString("filter_value", filterValue == null ? "" : filterValue);
        bundle.putInt("number_results", numberResults);
        this.logEventWithParams("FilterModelProductList", bundle);
    }

    /**
     * selected is stored as a boolean, so one event name covers both checking and unchecking a
     * filter value.
     */
    @Override
    public void trackProductFilterSelect(String contentId, String filter, String filterValue, boolean selected) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("filter", filter);
        bundle.putString("filter_value", filterValue);
        bundle.putBoolean("selected", selected);
        this.logEventWithParams("product_filter_select", bundle);
    }

    /**
     * The raw List is cast element by element inside the loop, so every element must be a
     * ModelProductItem. Any other element type throws ClassCastException before anything is
     * logged. An empty list produces fb_content "[]".
     */
    @Override
    public void trackViewItemList(List items, String contentId) {
        JsonArray jsonArray = new JsonArray();
        for (ModelProductItem modelProductItem : (List<ModelProductItem>) items) {
            JsonObject jsonObject = new JsonObject();
            // Each product becomes one object with its product name and product number; two
            // products give a two-element array string.
            jsonObject.addProperty("name", modelProductItem.getProductName());
            jsonObject.addProperty("variant", modelProductItem.getProductNumber());
            jsonArray.add(jsonObject);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", jsonArray.toString());
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("ViewItemList", bundle);
    }

    /**
     * The runtime type of content decides which fields are filled. A product response supplies its
     * own category id, name and number. A category response uses the passed contentId plus the
     * label of its first result. Any other object, or null, logs only the content type and the
     * currency.
     */
    @Override
    public void trackViewItem(String contentType, Object content, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        bundle.putString("fb_currency", this.currency);
        if (content instanceof GetSingleProductDataResponse) {
            GetSingleProductDataResponse getSingleProductDataResponse = (GetSingleProductDataResponse)content;
            // For a product, the passed contentId is not used; the product's own category id goes
            // into fb_content_id.
            bundle.putString("fb_content_id", getSingleProductDataResponse.getCategoryID());
            bundle.putString("name", getSingleProductDataResponse.getName());
            bundle.putString("variant", getSingleProductDataResponse.getNumber());
        } else if (content instanceof GetCategoryResponse) {
            bundle.putString("fb_content_id", contentId);
            // Only the first category result is read. If the result list is empty, get(0) throws
            // IndexOutOfBoundsException before the event is logged.
            bundle.putString("name", ((GetCategoryResponse)content).getCategoryResult().get(0).getLabel());
        }
        // Shares the standard content-view event name with trackViewProduct, so both kinds of view
        // land in the same SDK event and are told apart by their parameters.
        this.logValueEvent("fb_mobile_content_view", 0.0, bundle);
    }

    @Override
    public void trackFilterSearchResults(String searchTerm, String catalogId, int numberResults) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", searchTerm);
        bundle.putString("catalog_id", catalogId);
        bundle.putInt("number_results", numberResults);
        this.logEventWithParams("FilterSearchResults", bundle);
    }

    @Override
    public void trackAddToWallet(String method) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        this.logEventWithParams("AddToWallet", bundle);
    }

    @Override
    public void trackFendeMexOrderNumberSet(boolean emptied) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("emptied", emptied);
        this.logEventWithParams("FendeMexOrderNumberSet", bundle);
    }

    @Override
    public void trackLastOrderDetailsShown(String variant, String contentId, String deliveryState, int daysAgo) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("variant", variant);
        bundle.putString("delivery_state", deliveryState);
        bundle.putInt("days_ago", daysAgo);
        this.logEventWithParams("LastOrderDetailsShown", bundle);
    }

    @Override
    public void trackAddEncore(String name, String encoreType) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("encore_type", encoreType);
        this.logEventWithParams("AddEncore", bundle);
    }

    @Override
    public void trackDisplayScalePrice(String variant, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("variant", variant);
        bundle.putString("source", source);
        this.logEventWithParams("DisplayScalePrice", bundle);
    }

    /**
     * Uses the plain content_type key, not the fb_content_type key used by the other events in
     * this class.
     */
    @Override
    public void trackSelectContent(String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        this.logEventWithParams("SelectContent", bundle);
    }

    @Override
    public void trackRemoveCoupon(String coupon, String method) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon", coupon);
        bundle.putString("method", method);
        this.logEventWithParams("RemoveCoupon", bundle);
    }

    @Override
    public void trackStartShippingAddressMigration() {
        this.logSimpleEvent("StartShippingAddressMigration");
    }

    @Override
    public void trackOpenExternalPayment(String paymentService) {
        Bundle bundle = new Bundle();
        bundle.putString("payment_service", paymentService);
        this.logEventWithParams("OpenExternalPayment", bundle);
    }

    /**
     * Both the previous and the new sort type go into one event, so a change of sort order is
     * recorded as a single pair.
     */
    @Override
    public void trackCategorySort(String contentId, String oldType, String newType) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("old_type", oldType);
        bundle.putString("new_type", newType);
        this.logEventWithParams("CategorySort", bundle);
    }

    /**
     * Each cart line becomes an object with its name, variant and quantity. fb_num_items counts
     * lines, not units: for two lines with counts 3 and 5, fb_num_items is 2 while the quantities
     * in fb_content add up to 8.
     */
    @Override
    public void trackBeginCheckout(GetShoppingCartResponse getShoppingCartResponse) {
        JsonArray jsonArray = new JsonArray();
        for (GetShoppingCartResponse.Item item : getShoppingCartResponse.getCart().getItems()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("name", item.getName());
            jsonObject.addProperty("variant", item.getProduct());
            // Boxed because JsonObject.addProperty takes a Number for numeric values. The quantity
            // therefore appears as a JSON number, not as a string.
            jsonObject.addProperty("quantity", Integer.valueOf(item.getCount()));
            jsonArray.add(jsonObject);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", jsonArray.toString());
        bundle.putInt("fb_num_items", getShoppingCartResponse.getCart().getItems().size());
        bundle.putString("fb_currency", this.currency);
        // The SDK's standard checkout event with value 0.0; the cart contents travel only in the
        // Bundle.
        this.logValueEvent("fb_mobile_initiated_checkout", 0.0, bundle);
    }

    @Override
    public void trackFastEntry(String searchTermType, String searchTerm, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term_type", searchTermType);
        bundle.putString("search_term", searchTerm);
        bundle.putString("result", result);
        this.logEventWithParams("FastEntry", bundle);
    }

    /**
     * The quantity is read through getAmountInt as an int, and index is the position supplied by
     * the caller. The cart item must be non-null, because its getters are called directly.
     */
    @Override
    public void trackRemoveFromCart(CartDisplayItem.CartItem cartItem, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("name", cartItem.getName());
        bundle.putString("variant", cartItem.getProductNo());
        bundle.putInt("quantity", cartItem.getAmountInt());
        bundle.putInt("index", index);
        this.logEventWithParams("RemoveFromCart", bundle);
    }

    @Override
    public void trackLoyaltyProgramRegistration() {
        this.logSimpleEvent("LoyaltyProgramRegistration");
    }

    @Override
    public void trackLoyaltyProgramOpenPointsShop() {
        this.logSimpleEvent("LoyaltyProgramOpenPointsShop");
    }

    /**
     * Only the search term is optional; the date and activity types are always written.
     */
    @Override
    public void trackFilterQuotations(String searchTerm, String dateType, String activityType) {
        Bundle bundle = new Bundle();
        if (searchTerm != null) {
            bundle.putString("search_term", searchTerm);
        }
        bundle.putString("date_type", dateType);
        bundle.putString("activity_type", activityType);
        this.logEventWithParams("FilterQuotations", bundle);
    }

    /**
     * Same parameter keys as trackFendeMexAddToCart, except that fb_content_id is optional here
     * and the SDK's standard add-to-cart event is used. The count and the getPu value are written
     * as ints.
     */
    @Override
    public void trackAddToCart(GetShoppingCartResponse.Item item, String contentId, String contentType) {
        Bundle bundle = new Bundle();
        if (contentId != null) {
            bundle.putString("fb_content_id", contentId);
        }
        bundle.putString("fb_content_type", contentType);
        bundle.putString("fb_currency", this.currency);
        bundle.putString("name", item.getName());
        bundle.putString("variant", item.getProduct());
        bundle.putInt("quantity", item.getCount());
        bundle.putInt("packaging", item.getPu());
        this.logValueEvent("fb_mobile_add_to_cart", 0.0, bundle);
    }

    @Override
    public void trackFendeMexManualProduct() {
        this.logSimpleEvent("FendeMexManualProduct");
    }

    @Override
    public void trackResetPassword(String method) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        this.logEventWithParams("ResetPassword", bundle);
    }

    @Override
    public void trackDeleteSubscription(String requisitionId, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("requisition_id", requisitionId);
        bundle.putString("result", result);
        this.logEventWithParams("DeleteSubscription", bundle);
    }

    @Override
    public void trackChangePaymentMethod(String paymentMethod) {
        Bundle bundle = new Bundle();
        bundle.putString("payment_method", paymentMethod);
        this.logEventWithParams("ChangePaymentMethod", bundle);
    }

    /**
     * contentId is optional. The search string goes under the standard fb_search_string key, and
     * the content type is always written.
     */
    @Override
    public void trackSearch(String searchString, String contentId, String contentType, int numberResults) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        if (contentId != null) {
            bundle.putString("fb_content_id", contentId);
        }
        bundle.putString("fb_search_string", searchString);
        this.logEventWithParams("fb_mobile_search", bundle);
    }

    @Override
    public void trackPremiumServiceBooked() {
        this.logSimpleEvent("WuerthRedBooked");
    }

    @Override
    public void trackUploadProfilePicture(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        this.logEventWithParams("UploadProfilePicture", bundle);
    }

    /**
     * Logged under a custom event name with the same keys as trackAddToCart, so both can be read
     * with one key set. fb_content_id is never set here.
     */
    @Override
    public void trackFendeMexAddToCart(FendeMexArticle fendeMexArticle, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        bundle.putString("fb_currency", this.currency);
        bundle.putString("name", fendeMexArticle.getName());
        bundle.putString("variant", fendeMexArticle.getArticleNumber());
        bundle.putInt("quantity", fendeMexArticle.getAmount());
        bundle.putInt("packaging", fendeMexArticle.getPu());
        this.logValueEvent("FendeMexAddToCart", 0.0, bundle);
    }

    @Override
    public void trackDeleteOrderTemplateDetailItem(String variant, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("variant", variant);
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("DeleteOrderTemplateDetailItem", bundle);
    }

    @Override
    public void trackShare(String contentType, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("Share", bundle);
    }

    @Override
    public void trackViewMedia(String contentType, String source, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        bundle.putString("source", source);
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("ViewMedia", bundle);
    }

    @Override
    public void trackResetFilter() {
        this.logSimpleEvent("ResetFilter");
    }

    @Override
    public void setRefreshing(boolean enabled) {
        // Returns without changing anything unless the SDK is initialized. Both setters always
        // receive the same flag. fullyInitialize runs only when enabling, after both are set.
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        // This is the flag that isLoggingEnabled reads. Passing false stops every track method in
        // this class from logging, even while a logger exists, until a later call passes true.
        FacebookSdk.setAutoLogAppEventsEnabled(enabled);
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled);
        if (enabled) {
            FacebookSdk.fullyInitialize();
        }
    }

    @Override
    public void trackDeleteProfilePicture() {
        this.logSimpleEvent("DeleteProfilePicture");
    }

    @Override
    public void trackFilterBranchList(String contentId, String filter, String filterValue, int numberResults) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("filter", filter);
        bundle.putString("filter_value", filterValue);
        bundle.putInt("number_results", numberResults);
        this.logEventWithParams("FilterBranchList", bundle);
    }

    @Override
    public void trackUnlockInvoices(String invoiceNumber, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("invoice_number", invoiceNumber);
        bundle.putString("result", result);
        this.logEventWithParams("UnlockInvoices", bundle);
    }

    @Override
    public void trackDeleteOrderTemplate(String name, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("DeleteOrderTemplate", bundle);
    }

    /**
     * count and expanded are written as an int and a boolean, so one event name covers both
     * directions of the toggle along with the number of values involved.
     */
    @Override
    public void trackProductFilterExpandToggle(String contentId, String filter, String filterValue, int count, boolean expanded) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("filter", filter);
        bundle.putString("filter_value", filterValue);
        bundle.putInt("count", count);
        bundle.putBoolean("expanded", expanded);
        this.logEventWithParams("ProductFilterExpandToggle", bundle);
    }

    @Override
    public void trackLogout() {
        this.logSimpleEvent("Logout");
    }

    @Override
    public void trackCatalogSelect(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("CatalogSelect", bundle);
    }

    @Override
    public void trackContactBranch(String method, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("ContactBranch", bundle);
    }

    @Override
    public void trackCopyProductNumber(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        this.logEventWithParams("CopyProductNumber", bundle);
    }

    @Override
    public void onSyncResult(String applicationId, String clientToken, String currency) {
        // Assigned before the credential check, so every call updates the currency, including
        // calls that create no logger. A null currency here is written into the fb_currency of
        // later events.
        this.currency = currency;
        // The logger is only replaced when both values are non-null and non-empty. A call with a
        // missing value keeps whatever logger an earlier call created, and also leaves the
        // FacebookSdk settings untouched.
        if (applicationId != null && !applicationId.isEmpty() && clientToken != null && !clientToken.isEmpty()) {
            // Both values are handed over before sdkInitialize runs, and the logger is built from
            // the SDK's application context only after that call.
            FacebookSdk.setApplicationId(applicationId);
            FacebookSdk.setClientToken(clientToken);
            FacebookSdk.sdkInitialize(this.context);
            // The static field is replaced for all instances at once. Events from any instance
            // that pass isLoggingEnabled after this point go to the new logger.
            logger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext());
        }
    }

    @Override
    public void trackReceiptPayment(String paymentMethod, String receiptNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("payment_method", paymentMethod);
        bundle.putString("receipt_number", receiptNumber);
        this.logEventWithParams("ReceiptPayment", bundle);
    }

    @Override
    public void trackQrCodeLogin() {
        this.logSimpleEvent("QRCodeLogin");
    }

    @Override
    public void trackCreateOrderTemplate(String source, String resolveStrategy) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("resolve_strategy", resolveStrategy);
        this.logEventWithParams("CreateOrderTemplate", bundle);
    }

    @Override
    public void trackShippingEdit() {
        this.logSimpleEvent("ShippingEdit");
    }

    @Override
    public void trackDisplayAccessories() {
        this.logSimpleEvent("DisplayAccessories");
    }

    @Override
    public void trackDownloadReceipt(String receiptNumber, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("receipt_number", receiptNumber);
        bundle.putString("source", source);
        this.logEventWithParams("DownloadReceipt", bundle);
    }

    @Override
    public void trackShippingCreate() {
        this.logSimpleEvent("ShippingCreate");
    }

    @Override
    public void trackFendeMexAddCoupon(String coupon) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon", coupon);
        this.logEventWithParams("FendeMexAddCoupon", bundle);
    }

    @Override
    public void trackAddFilter(String filter, String filterValue) {
        Bundle bundle = new Bundle();
        bundle.putString("filter", filter);
        bundle.putString("filter_value", filterValue);
        this.logEventWithParams("AddFilter", bundle);
    }

    /**
     * An empty map still logs the event, with an empty Bundle.
     */
    @Override
    public void trackSavePrivacyAdjustments(Map privacySettings) {
        Bundle bundle = new Bundle();
        // Each entry becomes one Bundle key named after the setting. An Integer value of 1 gives
        // "enable", and any other integer gives "disable". For example, {"analytics": 1, "ads": 0}
        // yields analytics=enable and ads=disable. Keys must be Strings and values Integers, or
        // the casts throw ClassCastException; a null value throws NullPointerException when it is
        // unboxed for the comparison.
        for (Map.Entry entry : (Set<Map.Entry>) privacySettings.entrySet()) {
            bundle.putString((String)entry.getKey(), ((Integer)entry.getValue()) == 1 ? "enable" : "disable");
        }
        this.logEventWithParams("SavePrivacyAdjustments", bundle);
    }

    @Override
    public void trackAdjustPrivacySettings() {
        this.logSimpleEvent("AdjustPrivacySettings");
    }

    @Override
    public void trackFendeMexCostCenterSet(boolean emptied, String costUnitType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("emptied", emptied);
        bundle.putString("cost_unit_type", costUnitType);
        this.logEventWithParams("FendeMexCostCenterSet", bundle);
    }

    @Override
    public void trackReceiptDisplayFailed(String receiptNumber, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("receipt_number", receiptNumber);
        bundle.putString("result", result);
        this.logEventWithParams("ReceiptDisplayFailed", bundle);
    }

    /**
     * content and the id are optional and omitted when null; the content type is always written.
     */
    @Override
    public void trackDashboardClick(String contentType, String content, String firstSpiritId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        if (content != null) {
            bundle.putString("fb_content", content);
        }
        if (firstSpiritId != null) {
            bundle.putString("first_spirit_id", firstSpiritId);
        }
        this.logEventWithParams("DashboardClick", bundle);
    }

    @Override
    public void trackRemoveFilter(String filter, String filterValue) {
        Bundle bundle = new Bundle();
        bundle.putString("filter", filter);
        bundle.putString("filter_value", filterValue);
        this.logEventWithParams("RemoveFilter", bundle);
    }

    @Override
    public void trackCompanySelection(String oldId, String newId) {
        Bundle bundle = new Bundle();
        bundle.putString("old_id", oldId);
        bundle.putString("new_id", newId);
        this.logEventWithParams("CompanySelection", bundle);
    }

    /**
     * Both outcomes go under the same standard registration event as trackSignUp. newCustomer only
     * chooses which of two fixed strings fills fb_registration_method.
     */
    @Override
    public void trackSignUpFailure(boolean newCustomer) {
        Bundle bundle = new Bundle();
        String registrationMethod = newCustomer ? "failure new customer" : "failure existing customer";
        bundle.putString("fb_registration_method", registrationMethod);
        this.logEventWithParams("fb_mobile_complete_registration", bundle);
    }

    @Override
    public void trackEnableAllPrivacySettings() {
        this.logSimpleEvent("EnableAllPrivacySettings");
    }

    @Override
    public void trackFendeMexRemoveCoupon(String coupon, String method) {
        Bundle bundle = new Bundle();
        bundle.putString("coupon", coupon);
        bundle.putString("method", method);
        this.logEventWithParams("FendeMexRemoveCoupon", bundle);
    }

    @Override
    public void trackAddProductToSubscription(String variant, int count, String requisitionId, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("variant", variant);
        bundle.putInt("count", count);
        bundle.putString("requisition_id", requisitionId);
        bundle.putString("result", result);
        this.logEventWithParams("AddProductToSubscription", bundle);
    }

    /**
     * Each transferred article becomes an object with only its variant and quantity, without a
     * name, unlike the cart arrays. The plant, order number and coupon are copied from the
     * tracking data as they are.
     */
    @Override
    public void trackFendeMexTransferOrder(TransferFendeMexOrderTrackingData transferFendeMexOrderTrackingData) {
        JsonArray jsonArray = new JsonArray();
        for (FendeMexTransferOrderRequest.Article article : transferFendeMexOrderTrackingData.getArticles()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("variant", article.getArticleNumber());
            jsonObject.addProperty("quantity", Integer.valueOf(article.getQuantity()));
            jsonArray.add(jsonObject);
        }
        Bundle bundle = new Bundle();
        bundle.putString("plant", transferFendeMexOrderTrackingData.getPlant());
        bundle.putString("order_number", transferFendeMexOrderTrackingData.getOrderNumber());
        bundle.putString("coupon", transferFendeMexOrderTrackingData.getCoupon());
        bundle.putString("fb_content", jsonArray.toString());
        this.logEventWithParams("FendeMexTransferOrder", bundle);
    }

    /**
     * The three amounts are stored as doubles exactly as given; no relation between them is
     * computed here.
     */
    @Override
    public void trackReceiptDisplay(String receiptNumber, double totalValue, double discount, double totalDiscountedValue) {
        Bundle bundle = new Bundle();
        bundle.putString("receipt_number", receiptNumber);
        bundle.putDouble("total_value", totalValue);
        bundle.putDouble("discount", discount);
        bundle.putDouble("total_discounted_value", totalDiscountedValue);
        this.logEventWithParams("ReceiptDisplay", bundle);
    }

    @Override
    public void trackFeatureAdvertised(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("FeatureAdvertised", bundle);
    }

    /**
     * source is optional and left out when null; the content id is always written.
     */
    @Override
    public void trackViewBranch(String contentId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        if (source != null) {
            bundle.putString("source", source);
        }
        this.logEventWithParams("ViewBranch", bundle);
    }

    @Override
    public void trackFeatureSeen(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("FeatureSeen", bundle);
    }

    @Override
    public void trackChangeDeliveryMethod(String deliveryMethod) {
        Bundle bundle = new Bundle();
        bundle.putString("delivery_method", deliveryMethod);
        this.logEventWithParams("ChangeDeliveryMethod", bundle);
    }

    @Override
    public void trackScan(String contentType, String contentId, String scanMode, boolean scanButton) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        bundle.putString("fb_content_id", contentId);
        bundle.putString("scan_mode", scanMode);
        bundle.putBoolean("scan_button", scanButton);
        this.logEventWithParams("Scan", bundle);
    }

    @Override
    public void trackBuyBoxToken(String result, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("source", source);
        this.logEventWithParams("BuyBoxToken", bundle);
    }

    @Override
    public void trackLogin(String method, String eventLabel) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("event_label", eventLabel);
        this.logEventWithParams("Login", bundle);
    }

    /**
     * Builds the same name, variant and quantity array from the cart as trackBeginCheckout, but
     * logs it through logPurchase instead of logEvent. The Bundle holds the content type, the
     * first coupon, affiliation, customer type, delivery and payment method, and the item array.
     */
    @Override
    public void trackPurchase(GetShoppingCartResponse getShoppingCartResponse, String orderNumber, String affiliation, String customerType, String deliveryMethod, String paymentMethod, String contentType, double totalValue, Double shippingCost, String couponCode) {
        JsonArray jsonArray = new JsonArray();
        for (GetShoppingCartResponse.Item item : getShoppingCartResponse.getCart().getItems()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("name", item.getName());
            jsonObject.addProperty("variant", item.getProduct());
            jsonObject.addProperty("quantity", Integer.valueOf(item.getCount()));
            jsonArray.add(jsonObject);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", contentType);
        // The coupon code is taken from the first cart coupon, and only when the list is non-null
        // and non-empty; if there are several coupons, only the first is reported.
        if (getShoppingCartResponse.getCart().getCoupons() != null && !getShoppingCartResponse.getCart().getCoupons().isEmpty()) {
            bundle.putString("coupon", getShoppingCartResponse.getCart().getCoupons().get(0).getCouponCode());
        }
        bundle.putString("affiliation", affiliation);
        bundle.putString("c_type", customerType);
        bundle.putString("delivery_method", deliveryMethod);
        bundle.putString("payment_method", paymentMethod);
        bundle.putString("fb_content", jsonArray.toString());
        // The amount is zero, and the currency comes from the synced code. Currency.getInstance
        // needs a valid ISO 4217 code in currency, and it is evaluated before logPurchase checks
        // isLoggingEnabled.
        this.logPurchaseEvent(BigDecimal.valueOf(0), Currency.getInstance(this.currency), bundle);
    }

    @Override
    public void trackFendeMexScan(String contentId, String scanMode) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", contentId);
        bundle.putString("scan_mode", scanMode);
        this.logEventWithParams("FendeMexScan", bundle);
    }

    @Override
    public void trackShopToken(String result, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("fb_content_id", contentId);
        this.logEventWithParams("Wuerth24Token", bundle);
    }

    /**
     * Records the chosen app language alongside the device language, so a choice that differs from
     * the device setting can be seen in one event.
     */
    @Override
    public void trackLanguageSelect(String language, String deviceLanguage) {
        Bundle bundle = new Bundle();
        bundle.putString("language", language);
        bundle.putString("device_language", deviceLanguage);
        this.logEventWithParams("LanguageSelect", bundle);
    }

    @Override
    public void trackOpenTokenScan(String plant, String topic, String endpoint) {
        Bundle bundle = new Bundle();
        bundle.putString("plant", plant);
        bundle.putString("topic", topic);
        bundle.putString("ENDPOINT", endpoint);
        this.logEventWithParams("OpenTokenScan", bundle);
    }

    /**
     * The same Bundle as trackAddToWishlist, including fb_currency, the one-element array and the
     * optional content id, but logged under a custom event name with value 0.0.
     */
    @Override
    public void trackRemoveFromWishlist(String contentId, String name, String variant, String source) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("variant", variant);
        jsonArray.add(jsonObject);
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", jsonArray.toString());
        bundle.putString("fb_currency", this.currency);
        bundle.putString("source", source);
        if (contentId != null) {
            bundle.putString("fb_content_id", contentId);
        }
        this.logValueEvent("RemoveFromWishlist", 0.0, bundle);
    }

    @Override
    public void trackRemoveAllFromCart() {
        this.logSimpleEvent("RemoveAllFromCart");
    }

    /**
     * The requisition id, variant and result are passed through unchanged, matching the keys used
     * by trackDeleteSubscription and trackAddProductToSubscription.
     */
    @Override
    public void trackDeleteSubscriptionPosition(String requisitionId, String variant, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("requisition_id", requisitionId);
        bundle.putString("variant", variant);
        bundle.putString("result", result);
        this.logEventWithParams("DeleteSubscriptionPosition", bundle);
    }

    /**
     * A non-null variant marks the view as a product and adds the variant. A null variant marks it
     * as a model and leaves the variant out. Both cases go through the standard content-view event
     * also used by trackViewItem.
     */
    @Override
    public void trackViewProduct(String contentId, String variant, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_currency", this.currency);
        bundle.putString("fb_content_id", contentId);
        bundle.putString("name", name);
        if (variant != null) {
            bundle.putString("variant", variant);
            bundle.putString("fb_content_type", "product");
        } else {
            bundle.putString("fb_content_type", "model");
        }
        this.logValueEvent("fb_mobile_content_view", 0.0, bundle);
    }

    /**
     * The type and plant strings are passed through unchanged as the event's only parameters.
     */
    @Override
    public void trackRegisterBranchGeofence(String type, String plant) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("plant", plant);
        this.logEventWithParams("RegisterBranchGeofence", bundle);
    }
}
