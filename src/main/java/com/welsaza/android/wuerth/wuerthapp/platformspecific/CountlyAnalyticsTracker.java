/*
 * Forwards the app's tracking calls to the Countly SDK. They become events, views, user-profile
 * properties, location and device-id changes, and the class also sets up the SDK and its consent
 * groups. Most tracking methods build a map of string keys from their arguments, sometimes turning
 * item lists into a Gson JSON array string, and pass it to a private record helper. The record
 * helpers, the view helpers, trackScreen and showToast act only when Countly is initialized and
 * the privacy store has accepted "countly", so calls made earlier are dropped. trackError creates
 * the consent groups "featureGroupAllButPush" and "featureGroupPush", and setLoading toggles the
 * first of them by the same name.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ModelProductItem;
import com.torlera.core.models.views.FendeMexArticle;
import com.torlera.core.services.PrivacySettingsStore;
import app.tracking.TrackingView;
import app.support.LocalizedStrings;
import compat.NotificationChannelFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;
import ly.count.android.sdk.messaging.CountlyConfigPush;
import ly.count.android.sdk.messaging.CountlyPush;

/**
 * Holds no analytics state of its own: all recording goes through the Countly shared instance, so
 * several instances would feed the same SDK. The constructor does not start Countly; trackError,
 * given a non-empty API key and endpoint, does that.
 */
public class CountlyAnalyticsTracker implements TrackingView {


    /**
     * Used to get the notification service for the push channel and to build the Countly and push
     * configs during initialization.
     */
    private final Application application;
    /**
     * Its "countly" acceptance gates every record and view helper through isAnalyticsEnabled, and
     * trackError uses it to set the starting consent of the non-push group.
     */
    private final PrivacySettingsStore featureToggles;

    /**
     * Only stores both references; nothing is sent or initialized here.
     */
    public CountlyAnalyticsTracker(Application application, PrivacySettingsStore featureToggles) {
        this.application = application;
        this.featureToggles = featureToggles;
    }

    @Override
    public void trackLastOrderDetailsClicked(String variant, String contentId, String deliveryStatus, int daysAgo) {
        // Uses the same four keys as trackLastOrderDetailsShown but records the "clicked" event.
        // daysAgo is boxed and sent as a number, and null strings still add their key, because
        // HashMap accepts null values.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", contentId);
        segmentation.put("variant", variant);
        segmentation.put("delivery_state", deliveryStatus);
        segmentation.put("days_ago", daysAgo);
        recordEventWithSegmentation("last_order_details_clicked", segmentation);
    }

    @Override
    public void trackFendeMexTransferOrderFail(String plant, String message) {
        // Records the plant and the failure message under the failed-transfer event; both keys are
        // added even when their values are null.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("plant", plant);
        segmentation.put("message", message);
        recordEventWithSegmentation("scan_and_go_transfer_order_fail", segmentation);
    }

    @Override
    public void trackAddToWishlist(String contentId, String productName, String variant, String source) {
        // name, variant and source are always put, but "id" is added only for a non-null
        // contentId. trackRemoveFromWishlist builds the same map for its own event.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("name", productName);
        segmentation.put("variant", variant);
        segmentation.put("source", source);
        if (contentId != null) {
            segmentation.put("id", contentId);
        }
        recordEventWithSegmentation("add_to_wishlist", segmentation);
    }

    @Override
    public void trackFendeMexEnterBarcode(String contentId) {
        // contentId is the only key and is put even when null.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", contentId);
        recordEventWithSegmentation("scan_and_go_enter_barcode", segmentation);
    }

    @Override
    public void trackPremiumServiceCanceled() {
        // Bare event without segmentation, dropped unless analytics is enabled.
        recordEvent("wuerth_red_canceled");
    }

    /**
     * A null contactMethod, variant or contentId leaves its key out instead of sending a
     * null value. "source" is always set.
     */
    @Override
    public void trackContact(String contactMethod, String contentType, String variant, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        if (contactMethod != null) {
            segmentation.put("method", contactMethod);
        }
        // contentType is recorded under "source", not under a content-type key, and it is put even
        // when null.
        segmentation.put("source", contentType);
        if (variant != null) {
            segmentation.put("variant", variant);
        }
        if (contentId != null) {
            segmentation.put("id", contentId);
        }
        recordEventWithSegmentation("contact", segmentation);
    }

    @Override
    public void trackOrderTracking() {
        recordEvent("order_tracking");
    }

    @Override
    public void trackScreen(String screenName, String methodName) {
        // Records no event. It writes a user-profile property whose key is screenName and whose
        // value is methodName, so a later call with the same screenName overwrites the value. Both
        // the set and the save() that follows it run only when analytics is enabled.
        if (isAnalyticsEnabled()) {
            Countly.sharedInstance().userProfile().setProperty(screenName, methodName);
            Countly.sharedInstance().userProfile().save();
        }
    }

    @Override
    public void trackSignUp(String registrationMethod) {
        // registrationMethod goes under "method". trackSignUpFailure records the same "sign_up"
        // event with failure text in that key, so success and failure differ only by this value.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("method", registrationMethod);
        recordEventWithSegmentation("sign_up", segmentation);
    }

    /**
     * "search_term_type" is sent only when searchTermType is non-null, while "date_type" is always set.
     */
    @Override
    public void trackFilterOrderHistory(String dateString, String searchTermType) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("date_type", dateString);
        if (searchTermType != null) {
            segmentation.put("search_term_type", searchTermType);
        }
        recordEventWithSegmentation("filter_order_history", segmentation);
    }

    @Override
    public void trackAddQuotationToCart(String quotationId, String addType, String result) {
        // All three keys are put even when their values are null.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("quotation_id", quotationId);
        segmentation.put("add_type", addType);
        segmentation.put("result", result);
        recordEventWithSegmentation("add_quotation_to_cart", segmentation);
    }

    @Override
    public void trackDeclineShippingAddressMigration() {
        recordEvent("decline_shipping_address_migration");
    }

    @Override
    public void trackApprovalDecision(String approvalDecision) {
        // The decision string is the only key of this event.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("approval_decision", approvalDecision);
        recordEventWithSegmentation("approval_decision", segmentation);
    }

    @Override
    public void trackAddCoupon(String couponText, String source, String result) {
        // Sends the coupon text itself, with the source and result strings; null values still add
        // their keys.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("coupon", couponText);
        segmentation.put("source", source);
        segmentation.put("result", result);
        recordEventWithSegmentation("add_coupon", segmentation);
    }

    @Override
    public void trackFilterModelProductList(String catalogItemId, String filterName, String filterValue, int productCount) {
        // catalogItemId is sent under "id", and productCount is boxed and sent as
        // "number_results".
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", catalogItemId);
        segmentation.put("filter", filterName);
        // A null filterValue becomes "" here, so the key always holds a string. For filterValue
        // null, the event carries filter_value "".
        segmentation.put("filter_value", filterValue == null ? "" : filterValue);
        segmentation.put("number_results", productCount);
        recordEventWithSegmentation("filter_model_product_list", segmentation);
    }

    @Override
    public void trackProductFilterSelect(String contentId, String filter, String filterValue, boolean selected) {
        // selected is boxed to a Boolean and sent as is, next to the filter name and value.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", contentId);
        segmentation.put("filter", filter);
        segmentation.put("filter_value", filterValue);
        segmentation.put("selected", selected);
        recordEventWithSegmentation("product_filter_select", segmentation);
    }

    @Override
    public void trackViewItemList(List<ModelProductItem> orderNumberHashed, String quoteNumberHashed) {
        // Builds one JSON object per product and sends the whole array as one string through
        // toString(). Every object gets the same quoteNumberHashed as its "id" and the fixed list
        // name "model". For two products with the id "q", "items" holds two objects, each with
        // "id":"q". A null list throws NullPointerException in the loop before anything is
        // recorded, and an empty list sends "[]".
        JsonArray items = new JsonArray();
        for (ModelProductItem prod : orderNumberHashed) {
            JsonObject item = new JsonObject();
            item.addProperty("id", quoteNumberHashed);
            item.addProperty("name", prod.getProductName());
            item.addProperty("list_name", "model");
            item.addProperty("variant", prod.getProductNumber());
            items.add(item);
        }
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("items", items.toString());
        recordEventWithSegmentation("view_item_list", segmentation);
    }

    /**
     * Only the two response types add segmentation. Any other object, null included, still records
     * "view_item" with an empty map. For a product, the category id goes into "id"; for a
     * category, contentId does, and only the label of the first category result is read.
     */
    @Override
    public void trackViewItem(String contentType, Object content, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        if (content instanceof GetSingleProductDataResponse) {
            GetSingleProductDataResponse singleProductDataResponse = (GetSingleProductDataResponse) content;
            segmentation.put("id", singleProductDataResponse.getCategoryID());
            segmentation.put("name", singleProductDataResponse.getName());
            segmentation.put("list_name", "product");
            segmentation.put("variant", singleProductDataResponse.getNumber());
        }
        else if (content instanceof GetCategoryResponse) {
            segmentation.put("id", contentId);
            // get(0) on an empty category result list throws IndexOutOfBoundsException, so no
            // event is recorded in that case. A response with several categories still reports
            // only the first label.
            segmentation.put("name", ((GetCategoryResponse) content).getCategoryResult().get(0).getLabel());
            segmentation.put("list_name", "model");
        }
        recordEventWithSegmentation("view_item", segmentation);
    }

    @Override
    public void trackFilterSearchResults(String searchTerm, String catalogId, int numberResults) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("search_term", searchTerm);
        segmentation.put("catalog_id", catalogId);
        // numberResults is boxed into an Integer in the map.
        segmentation.put("number_results", numberResults);
        recordEventWithSegmentation("filter_search_results", segmentation);
    }

    @Override
    public void trackAddToWallet(String analyticsMethod) {
        Map<String, Object> segmentation = new HashMap<>();
        // The wallet method string is the only key.
        segmentation.put("method", analyticsMethod);
        recordEventWithSegmentation("add_to_wallet", segmentation);
    }

    @Override
    public void trackFendeMexOrderNumberSet(boolean emptied) {
        Map<String, Object> segmentation = new HashMap<>();
        // emptied is sent as a Boolean and is the only key.
        segmentation.put("emptied", emptied);
        recordEventWithSegmentation("scan_and_go_order_number_set", segmentation);
    }

    @Override
    public void trackLastOrderDetailsShown(String variant, String contentId, String deliveryStatus, int daysAgo) {
        // Shares its keys with trackLastOrderDetailsClicked but records the "shown" event.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", contentId);
        segmentation.put("variant", variant);
        segmentation.put("delivery_state", deliveryStatus);
        segmentation.put("days_ago", daysAgo);
        recordEventWithSegmentation("last_order_details_shown", segmentation);
    }

    @Override
    public void trackAddEncore(String trackingName, String trackingType) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("name", trackingName);
        // trackingType is stored under "encore_type", while trackingName goes under "name".
        segmentation.put("encore_type", trackingType);
        recordEventWithSegmentation("add_encore", segmentation);
    }

    @Override
    public void trackDisplayScalePrice(String variant, String source) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("variant", variant);
        segmentation.put("source", source);
        recordEventWithSegmentation("display_scale_price", segmentation);
    }

    @Override
    public void trackSelectContent(String contentType) {
        Map<String, Object> segmentation = new HashMap<>();
        // contentType is the only key and is put even when null.
        segmentation.put("content_type", contentType);
        recordEventWithSegmentation("select_content", segmentation);
    }

    @Override
    public void trackRemoveCoupon(String coupon, String triggerMethod) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("coupon", coupon);
        // triggerMethod is recorded under "method", as trackFendeMexRemoveCoupon does for its own
        // event.
        segmentation.put("method", triggerMethod);
        recordEventWithSegmentation("remove_coupon", segmentation);
    }

    @Override
    public void trackStartShippingAddressMigration() {
        recordEvent("start_shipping_address_migration");
    }

    @Override
    public void trackOpenExternalPayment(String paymentMethod) {
        Map<String, Object> segmentation = new HashMap<>();
        // paymentMethod is stored under "payment_service", not under "payment_method" as in
        // trackChangePaymentMethod.
        segmentation.put("payment_service", paymentMethod);
        recordEventWithSegmentation("open_external_payment", segmentation);
    }

    @Override
    public void trackCategorySort(String contentId, String oldType, String newOrder) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", contentId);
        // The previous and new sort orders go under "old_type" and "new_type"; contentId is sent
        // as "id".
        segmentation.put("old_type", oldType);
        segmentation.put("new_type", newOrder);
        recordEventWithSegmentation("category_sort", segmentation);
    }

    @Override
    public void trackBeginCheckout(GetShoppingCartResponse getShoppingCartResponse) {
        // Turns every cart line into an object with name, product and count, and puts the array
        // string into "items". A cart response whose cart or item list is null throws
        // NullPointerException here, before anything is recorded. An empty cart sends "[]".
        JsonArray items = new JsonArray();
        for (GetShoppingCartResponse.Item item : getShoppingCartResponse.getCart().getItems()) {
            JsonObject itemJson = new JsonObject();
            itemJson.addProperty("name", item.getName());
            itemJson.addProperty("variant", item.getProduct());
            itemJson.addProperty("quantity", item.getCount());
            items.add(itemJson);
        }
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("items", items.toString());
        recordEventWithSegmentation("begin_checkout", segmentation);
    }

    @Override
    public void trackFastEntry(String searchTermType, String searchTerm, String result) {
        Map<String, Object> segmentation = new HashMap<>();
        // All three keys are put even when their values are null.
        segmentation.put("search_term_type", searchTermType);
        segmentation.put("search_term", searchTerm);
        segmentation.put("result", result);
        recordEventWithSegmentation("fast_entry", segmentation);
    }

    /**
     * The position index is recorded under "index", alongside the item's name, product number and
     * integer amount.
     */
    @Override
    public void trackRemoveFromCart(CartDisplayItem.CartItem cartItem, int index) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("name", cartItem.getName());
        segmentation.put("variant", cartItem.getProductNo());
        segmentation.put("index", index);
        segmentation.put("quantity", cartItem.getAmountInt());
        recordEventWithSegmentation("remove_from_cart", segmentation);
    }

    @Override
    public void trackLoyaltyProgramRegistration() {
        recordEvent("loyalty_program_registration");
    }

    @Override
    public void trackLoyaltyProgramOpenPointsShop() {
        recordEvent("loyalty_program_open_points_shop");
    }

    /**
     * "search_term" is sent only when searchTerm is non-null. Both other keys are always set.
     */
    @Override
    public void trackFilterQuotations(String searchTerm, String dateType, String activityType) {
        Map<String, Object> segmentation = new HashMap<>();
        if (searchTerm != null) {
            segmentation.put("search_term", searchTerm);
        }
        segmentation.put("date_type", dateType);
        segmentation.put("activity_type", activityType);
        recordEventWithSegmentation("filter_quotations", segmentation);
    }

    /**
     * "id" is sent only when contentId is non-null. contentType is recorded under
     * "list_name".
     */
    @Override
    public void trackAddToCart(GetShoppingCartResponse.Item item, String contentId, String contentType) {
        Map<String, Object> segmentation = new HashMap<>();
        if (contentId != null) {
            segmentation.put("id", contentId);
        }
        segmentation.put("name", item.getName());
        segmentation.put("list_name", contentType);
        segmentation.put("variant", item.getProduct());
        segmentation.put("packaging", item.getPu());
        segmentation.put("quantity", item.getCount());
        recordEventWithSegmentation("add_to_cart", segmentation);
    }

    @Override
    public void trackFendeMexManualProduct() {
        recordEvent("scan_and_go_manual_product");
    }

    @Override
    public void trackResetPassword(String method) {
        Map<String, Object> segmentation = new HashMap<>();
        // The reset method is the only key.
        segmentation.put("method", method);
        recordEventWithSegmentation("reset_password", segmentation);
    }

    @Override
    public void trackDeleteSubscription(String requisitionId, String result) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("requisition_id", requisitionId);
        // requisitionId and result are both put as given.
        segmentation.put("result", result);
        recordEventWithSegmentation("delete_subscription", segmentation);
    }

    @Override
    public void trackChangePaymentMethod(String paymentMethods) {
        Map<String, Object> segmentation = new HashMap<>();
        // paymentMethods arrives as one string and is sent unchanged under "payment_method".
        segmentation.put("payment_method", paymentMethods);
        recordEventWithSegmentation("change_payment_method", segmentation);
    }

    /**
     * "id" is sent only when contentId is non-null.
     */
    @Override
    public void trackSearch(String searchString, String contentId, String contentType, int numberResults) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("search_term", searchString);
        if (contentId != null) {
            segmentation.put("id", contentId);
        }
        // contentType is always put, even when null.
        segmentation.put("content_type", contentType);
        recordEventWithSegmentation("search", segmentation);
    }

    @Override
    public void trackPremiumServiceBooked() {
        recordEvent("wuerth_red_booked");
    }

    @Override
    public void trackUploadProfilePicture(String source) {
        Map<String, Object> segmentation = new HashMap<>();
        // source is the only key.
        segmentation.put("source", source);
        recordEventWithSegmentation("upload_profile_picture", segmentation);
    }

    @Override
    public void trackFendeMexAddToCart(FendeMexArticle fendeMexArticle, String contentType) {
        // Uses the same keys as trackAddToCart except "id". They are filled from the article's
        // name, article number, getPu() and amount, and recorded as a separate scan-and-go event.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("name", fendeMexArticle.getName());
        segmentation.put("list_name", contentType);
        segmentation.put("variant", fendeMexArticle.getArticleNumber());
        segmentation.put("packaging", fendeMexArticle.getPu());
        segmentation.put("quantity", fendeMexArticle.getAmount());
        recordEventWithSegmentation("scan_and_go_add_to_cart", segmentation);
    }

    @Override
    public void trackDeleteOrderTemplateDetailItem(String variant, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("variant", variant);
        // variant and id are both put even when null.
        segmentation.put("id", contentId);
        recordEventWithSegmentation("delete_order_template_detail_item", segmentation);
    }

    @Override
    public void trackShare(String contentType, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("content_type", contentType);
        // contentId goes under "id" together with the content type.
        segmentation.put("id", contentId);
        recordEventWithSegmentation("share", segmentation);
    }

    @Override
    public void trackViewMedia(String mediaType, String source, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("media_type", mediaType);
        segmentation.put("source", source);
        // contentId is recorded under "variant", not under "id".
        segmentation.put("variant", contentId);
        recordEventWithSegmentation("view_media", segmentation);
    }

    @Override
    public void trackResetFilter() {
        recordEvent("reset_filter");
    }

    /**
     * Starts a view through the SDK's auto-stopped view call, carrying the given segmentation.
     * Nothing happens when analytics is disabled. Only trackProperties reaches it, with a map it
     * has just copied.
     */
    private void startTimedView(String key, Map<String, Object> segmentation) {
        if (isAnalyticsEnabled()) {
            Countly.sharedInstance().views().startAutoStoppedView(key, segmentation);
        }
    }

    @Override
    public void setLoading(boolean featureToggleOn) {
        // Toggles only the non-push consent group and leaves push consent as trackError set it.
        // Before the SDK is initialized the call is ignored, and the value is not stored anywhere
        // here, so a later trackError reads the privacy store instead.
        if (Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().consent().setConsentFeatureGroup("featureGroupAllButPush", featureToggleOn);
        }
    }
    /**
     * Both checks must pass: an initialized SDK and a privacy store that accepted "countly". The
     * SDK's consent groups are not consulted here, so once these two checks pass events are handed
     * to the SDK whatever setLoading last set, and the SDK applies its own consent handling.
     */
    private boolean isAnalyticsEnabled() {
        return Countly.sharedInstance().isInitialized() && featureToggles.isAccepted("countly");
    }

    @Override
    public void trackDeleteProfilePicture() {
        recordEvent("delete_profile_picture");
    }

    @Override
    public void trackFilterBranchList(String contentId, String filterName, String filterValue, int productCount) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", contentId);
        segmentation.put("filter", filterName);
        // filterValue is stored as given, null included, unlike the "" replacement in
        // trackFilterModelProductList.
        segmentation.put("filter_value", filterValue);
        segmentation.put("number_results", productCount);
        recordEventWithSegmentation("filter_branch_list", segmentation);
    }

    @Override
    public void trackUnlockInvoices(String invoiceNumber, String result) {
        Map<String, Object> segmentation = new HashMap<>();
        // invoiceNumber and result are both put even when null.
        segmentation.put("invoice_number", invoiceNumber);
        segmentation.put("result", result);
        recordEventWithSegmentation("unlock_invoices", segmentation);
    }

    @Override
    public void trackDeleteOrderTemplate(String name, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        // name and contentId are both put as given, with contentId under "id".
        segmentation.put("name", name);
        segmentation.put("id", contentId);
        recordEventWithSegmentation("delete_order_template", segmentation);
    }

    @Override
    public void trackProductFilterExpandToggle(String contentId, String filter, String filterValue, int count,
                                               boolean expanded) {
        // count and expanded are boxed into Integer and Boolean values alongside the three filter
        // strings.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", contentId);
        segmentation.put("filter", filter);
        segmentation.put("filter_value", filterValue);
        segmentation.put("count", count);
        segmentation.put("expanded", expanded);
        recordEventWithSegmentation("product_filter_expand_toggle", segmentation);
    }

    @Override
    public void trackLogout() {
        recordEvent("logout");
    }

    @Override
    public void trackLocation(String countryCode, String city, Location location, String ip) {
        // Checks only that Countly is initialized, not the privacy store, unlike the record
        // helpers.
        if (Countly.sharedInstance().isInitialized()) {
            // Latitude and longitude are joined by string concatenation: latitude 48.5 and
            // longitude 9.25 give "48.5,9.25". Once the SDK is initialized, location must be
            // non-null, or reading it throws NullPointerException.
            Countly.sharedInstance().location().setLocation(countryCode,
                                                            city,
                                                            location.getLatitude() + "," + location.getLongitude(),
                                                            ip);
        }
    }

    @Override
    public void trackCatalogSelect(String catalogId) {
        Map<String, Object> segmentation = new HashMap<>();
        // catalogId is sent as "id".
        segmentation.put("id", catalogId);
        recordEventWithSegmentation("catalog_select", segmentation);
    }

    @Override
    public void trackEvent(String catalogItemId, String filterName, String filterValue, String mSelectedItem, String catalogItemName) {
        // Records the "product_not_separable_by_filter" event. mSelectedItem goes under the
        // literal key "id + filter" and filterValue under "items", so the keys do not follow the
        // parameter names.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", catalogItemId);
        segmentation.put("filter", filterName);
        segmentation.put("items", filterValue);
        segmentation.put("id + filter", mSelectedItem);
        segmentation.put("name", catalogItemName);

        recordEventWithSegmentation("product_not_separable_by_filter", segmentation);
    }

    @Override
    public void trackContactBranch(String method, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("method", method);
        // contentId is sent under "location_id", as in trackShopToken and trackViewBranch.
        segmentation.put("location_id", contentId);
        recordEventWithSegmentation("contact_branch", segmentation);
    }

    @Override
    public void trackCopyProductNumber(String text) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("text", text);
        recordEventWithSegmentation("copy_product_number", segmentation);
    }

    @Override
    public void trackProperties(String key, Map parameters) {
        // A non-null parameters map is copied into a new HashMap, and that copy starts the view
        // with its entries as segmentation. Later changes to the caller's map do not reach the
        // copy. A null map starts the same view without segmentation through startView.
        if (parameters != null) {
            startTimedView(key, new HashMap<String, Object>(parameters));
        } else {
            startView(key);
        }
    }

    @Override
    public void trackReceiptPayment(String paymentMethod, String receiptNumber) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("payment_method", paymentMethod);
        // paymentMethod and receiptNumber are both put as given.
        segmentation.put("receipt_number", receiptNumber);
        recordEventWithSegmentation("receipt_payment", segmentation);
    }

    @Override
    public void trackQrCodeLogin() {
        recordEvent("qr_code_login");
    }

    @Override
    public void trackCreateOrderTemplate(String source, String resolveStrategy) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("source", source);
        // source and resolveStrategy are both put even when null.
        segmentation.put("resolve_strategy", resolveStrategy);
        recordEventWithSegmentation("create_order_template", segmentation);
    }

    @Override
    public void trackShippingEdit() {
        recordEvent("shipping_edit");
    }

    @Override
    public void trackDisplayAccessories() {
        recordEvent("display_accessories");
    }

    @Override
    public void trackDownloadReceipt(String receiptNumber, String source) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("receipt_number", receiptNumber);
        // receiptNumber and source are both put as given.
        segmentation.put("source", source);
        recordEventWithSegmentation("download_receipt", segmentation);
    }

    @Override
    public void trackShippingCreate() {
        recordEvent("shipping_create");
    }

    @Override
    public void trackFendeMexAddCoupon(String coupon) {
        Map<String, Object> segmentation = new HashMap<>();
        // The coupon text is the only key of this scan-and-go event.
        segmentation.put("coupon", coupon);
        recordEventWithSegmentation("scan_and_go_add_coupon", segmentation);
    }

    @Override
    public void trackAddFilter(String filter, String filterValue) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("filter", filter);
        // filter and filterValue are put as given, null included.
        segmentation.put("filter_value", filterValue);
        recordEventWithSegmentation("add_filter", segmentation);
    }




    @Override
    public void trackSavePrivacyAdjustments(Map<String, Integer> privacySettings) {
        // Each privacy setting becomes its own key: value 1 maps to "enable" and any other value
        // to "disable". For {a=1, b=0} the event carries a="enable" and b="disable". An empty map
        // records the event with no keys. A null map, or a null Integer value during unboxing,
        // throws NullPointerException before anything is recorded.
        Map<String, Object> segmentation = new HashMap<>();
        for (Map.Entry<String, Integer> entry : privacySettings.entrySet()) {
            segmentation.put(entry.getKey(),
                             entry.getValue() == 1 ? "enable" : "disable");
        }
        recordEventWithSegmentation("save_privacy_adjustments", segmentation);
    }

    @Override
    public void trackAdjustPrivacySettings() {
        recordEvent("adjust_privacy_settings");
    }

    @Override
    public void trackFendeMexCostCenterSet(boolean emptied, String costUnitType) {
        // The Boolean emptied and costUnitType are both always put.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("emptied", emptied);
        segmentation.put("cost_unit_type", costUnitType);
        recordEventWithSegmentation("scan_and_go_cost_center_set", segmentation);
    }

    @Override
    public void trackReceiptDisplayFailed(String receiptNumber, String result) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("receipt_number", receiptNumber);
        // receiptNumber and result are both put as given.
        segmentation.put("result", result);
        recordEventWithSegmentation("receipt_display_failed", segmentation);
    }

    @Override
    public void trackDashboardClick(String contentType, String content, String firstSpiritId) {
        // content_type is always put, while content and firstSpiritId are each left out when null.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("content_type", contentType);
        if (content != null) {
            segmentation.put("content", content);
        }
        if (firstSpiritId != null) {
            segmentation.put("first_spirit_id", firstSpiritId);
        }
        recordEventWithSegmentation("dashboard_click", segmentation);
    }

    @Override
    public void trackRemoveFilter(String filter, String normalizedValue) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("filter", filter);
        segmentation.put("filter_value", normalizedValue);
        // normalizedValue is sent under "filter_value".
        recordEventWithSegmentation("remove_filter", segmentation);
    }

    @Override
    public void trackCompanySelection(String oldId, String newId) {
        // Both the previously selected id and the newly selected one are sent, null included.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("old_id", oldId);
        segmentation.put("new_id", newId);
        recordEventWithSegmentation("company_selection", segmentation);
    }

    // Initializes Countly with its consent groups; without credentials, consent is withdrawn instead.
    @Override
    public void trackError(String api_key, String api_endpoint) {
        // The null checks come before isEmpty, so a null key or endpoint is handled without
        // throwing.
        if (api_key != null && !api_key.isEmpty() && api_endpoint != null && !api_endpoint.isEmpty()) {
            CountlyConfig config;
            // NotificationChannel exists only from API 26 (O), so older devices skip this block
            // and go on to configure the SDK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) application.getSystemService( Context.NOTIFICATION_SERVICE);
                // A null NotificationManager skips the channel setup but not the rest of the
                // initialization.
                if (mNotificationManager != null) {
                    // EmptyPlatformInit.initialize() sits inside the manager check, so it does not
                    // run below API 26 or without a manager.
                    EmptyPlatformInit.initialize();

                    String channelId = "ly.count.android.sdk.CountlyPush.CHANNEL_ID";
                    // The channel's visible name comes from LocalizedStrings for the given key.
                    String channelName = LocalizedStrings.translateOrKey("notification_channel_general_name");
                    int channelImportance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = NotificationChannelFactory.create(channelId, channelName, channelImportance);
                    // Android allows creating a channel with an id that already exists, so calling
                    // trackError again does not fail at this step.
                    mNotificationManager.createNotificationChannel(mChannel);
                }
            }

            // Consent is required from the start, so the SDK collects nothing until the feature
            // groups below receive consent. Crash reporting and SDK logging are switched on.
            config = new CountlyConfig(application, api_key,
                                                        api_endpoint)
                             .enableCrashReporting()
                             .setRequiresConsent(true)
                             .setLoggingEnabled(true);

            // The consent calls below use the shared instance configured here, so they come after
            // init.
            Countly.sharedInstance().init(config);

            // Push gets its own config and is set up after the core SDK.
            CountlyPush.init(new CountlyConfigPush(application));

            // Every listed feature except push, grouped under one name so that a single consent
            // call, here or in setLoading, toggles them all.
            String[] featureGroup =
                    {
                            Countly.CountlyFeatureNames.apm,
                            Countly.CountlyFeatureNames.attribution,
                            Countly.CountlyFeatureNames.crashes,
                            Countly.CountlyFeatureNames.events,
                            Countly.CountlyFeatureNames.location,
                            Countly.CountlyFeatureNames.sessions,
                            Countly.CountlyFeatureNames.starRating,
                            Countly.CountlyFeatureNames.users,
                            Countly.CountlyFeatureNames.views,
                            Countly.CountlyFeatureNames.remoteConfig
                    };

            // Push alone, so that its consent can be set apart from the analytics features.
            String[] featureGroupPush =
                    {
                            Countly.CountlyFeatureNames.push
                    };

            // The group names are plain strings repeated in setLoading and in the withdrawal
            // branch, so a rename must change every use.
            Countly.sharedInstance().consent().createFeatureGroup(
                    "featureGroupAllButPush", featureGroup);

            Countly.sharedInstance().consent().createFeatureGroup(
                    "featureGroupPush", featureGroupPush);

            // The analytics group starts from the privacy store's "countly" acceptance, while push
            // consent is granted regardless of it.
            Countly.sharedInstance().consent().setConsentFeatureGroup("featureGroupAllButPush", featureToggles.isAccepted("countly"));
            Countly.sharedInstance().consent().setConsentFeatureGroup("featureGroupPush", true);

            // The Firebase token arrives asynchronously, and forwardPushToken passes it on when
            // the task completes.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(CountlyAnalyticsTracker::forwardPushToken);
        }
        else if (Countly.sharedInstance().isInitialized()) {
            // Without usable credentials, and only if the SDK was already initialized, both groups
            // lose consent while the SDK stays initialized. If it was never initialized, nothing
            // happens.
            Countly.sharedInstance().consent().setConsentFeatureGroup("featureGroupAllButPush", false);
            Countly.sharedInstance().consent().setConsentFeatureGroup("featureGroupPush", false);
        }
    }

    @Override
    public void trackSignUpFailure(boolean newCustomer) {
        Map<String, Object> segmentation = new HashMap<>();
        // true maps to "failure new customer" and false to "failure existing customer", so
        // failures share the "sign_up" event with successful sign-ups and differ only in "method".
        segmentation.put("method", newCustomer == true ? "failure new customer" : "failure existing customer");
        recordEventWithSegmentation("sign_up", segmentation);
    }

    @Override
    public void trackEnableAllPrivacySettings() {
        recordEvent("enable_all_privacy_settings");
    }

    @Override
    public void trackFendeMexRemoveCoupon(String coupon, String method) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("coupon", coupon);
        // Same keys as trackRemoveCoupon, recorded under the scan-and-go event name.
        segmentation.put("method", method);
        recordEventWithSegmentation("scan_and_go_remove_coupon", segmentation);
    }

    @Override
    public void trackAddProductToSubscription(String variant, int count, String requisitionId, String resultString) {
        // count is boxed, while requisitionId and resultString are put as given.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("variant", variant);
        segmentation.put("count", count);
        segmentation.put("requisition_id", requisitionId);
        segmentation.put("result", resultString);
        recordEventWithSegmentation("add_product_to_subscription", segmentation);
    }

    @Override
    public void trackFendeMexTransferOrder(TransferFendeMexOrderTrackingData fendeMexTrackingProcedure) {
        // Each article becomes an object with its article number and quantity, and the array
        // string goes into "items". The event is recorded with count 1 and getSumValue() as its
        // sum, not as a segmentation key.
        JsonArray articles = new JsonArray();
        for (FendeMexTransferOrderRequest.Article article : fendeMexTrackingProcedure.getArticles()) {
            JsonObject itemJson = new JsonObject();
            itemJson.addProperty("variant", article.getArticleNumber());
            itemJson.addProperty("quantity", article.getQuantity());
            articles.add(itemJson);
        }
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("plant", fendeMexTrackingProcedure.getPlant());
        segmentation.put("coupon", fendeMexTrackingProcedure.getCoupon());
        segmentation.put("order_number", fendeMexTrackingProcedure.getOrderNumber());
        segmentation.put("items", articles.toString());
        recordEventWithSum("scan_and_go_transfer_order", segmentation, fendeMexTrackingProcedure.getSumValue());
    }

    @Override
    public void trackReceiptDisplay(String receiptNumber, double totalValue, double discount, double totalDiscountedValue) {
        // The three amounts are stored as boxed Doubles in the segmentation; this event carries no
        // sum.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("receipt_number", receiptNumber);
        segmentation.put("total_value", totalValue);
        segmentation.put("discount", discount);
        segmentation.put("total_discounted_value", totalDiscountedValue);
        recordEventWithSegmentation("receipt_display", segmentation);
    }

    @Override
    public void trackFeatureAdvertised(String featureId) {
        Map<String, Object> segmentation = new HashMap<>();
        // featureId is sent as "id"; trackFeatureSeen uses the same shape for its own event.
        segmentation.put("id", featureId);
        recordEventWithSegmentation("feature_advertised", segmentation);
    }

    @Override
    public void trackViewBranch(String locationId, String source) {
        Map<String, Object> segmentation = new HashMap<>();
        // location_id is always put, while source is added only when non-null.
        segmentation.put("location_id", locationId);
        if (source != null) {
            segmentation.put("source", source);
        }
        recordEventWithSegmentation("view_branch", segmentation);
    }

    @Override
    public void trackFeatureSeen(String featureId) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", featureId);
        recordEventWithSegmentation("feature_seen", segmentation);
    }

    @Override
    public void trackChangeDeliveryMethod(String deliveryMethod) {
        Map<String, Object> segmentation = new HashMap<>();
        // The delivery method string is the only key.
        segmentation.put("delivery_method", deliveryMethod);
        recordEventWithSegmentation("change_delivery_method", segmentation);
    }

    @Override
    public void trackScan(String contentType, String contentId, String scanMode, boolean scanButton) {
        Map<String, Object> segmentation = new HashMap<>();
        // scanButton is sent as a Boolean under "scan_button"; contentId goes under "id".
        segmentation.put("content_type", contentType);
        segmentation.put("id", contentId);
        segmentation.put("scan_mode", scanMode);
        segmentation.put("scan_button", scanButton);
        recordEventWithSegmentation("scan", segmentation);
    }

    @Override
    public void trackBuyBoxToken(String result, String source) {
        Map<String, Object> segmentation = new HashMap<>();
        // result and source are both put even when null.
        segmentation.put("result", result);
        segmentation.put("source", source);
        recordEventWithSegmentation("buybox_token", segmentation);
    }

    @Override
    public void trackLogin(String method, String eventLabel) {
        Map<String, Object> segmentation = new HashMap<>();
        // method and eventLabel are both put as given.
        segmentation.put("method", method);
        segmentation.put("event_label", eventLabel);
        recordEventWithSegmentation("login", segmentation);
    }

    @Override
    public void trackPurchase(GetShoppingCartResponse tMinusNWeeks, String deliveryDateInWeeks, String productInCart, String timeSlotId, String distributedChannel, String shippingMethod, String applicationId, double nAdvanceWeeks, Double currency, String profileId) {
        // Items are turned into JSON the same way as in trackBeginCheckout. Several arguments land
        // under keys that differ from their names: applicationId as "event_label", productInCart
        // as "affiliation", timeSlotId as "c_type", distributedChannel as "delivery_method" and
        // shippingMethod as "payment_method".
        JsonArray items = new JsonArray();
        for (GetShoppingCartResponse.Item item : tMinusNWeeks.getCart().getItems()) {
            JsonObject itemJson = new JsonObject();
            itemJson.addProperty("name", item.getName());
            itemJson.addProperty("variant", item.getProduct());
            itemJson.addProperty("quantity", item.getCount());
            items.add(itemJson);
        }
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("event_label", applicationId);
        // Only the first coupon's code is sent, and only when the coupon list is non-null and
        // non-empty; checking both keeps get(0) away from a missing or empty list.
        if (tMinusNWeeks.getCart().getCoupons() != null && !tMinusNWeeks.getCart().getCoupons().isEmpty()) {
            segmentation.put("coupon", tMinusNWeeks.getCart().getCoupons().get(0).getCouponCode());
        }
        segmentation.put("affiliation", productInCart);
        segmentation.put("c_type", timeSlotId);
        segmentation.put("delivery_method", distributedChannel);
        segmentation.put("payment_method", shippingMethod);
        segmentation.put("items", items.toString());

        // The cart's total gross price is attached as the event sum, with count 1.
        recordEventWithSum("purchase", segmentation, tMinusNWeeks.getCart().getTotalGrossPrice());
    }

    @Override
    public void trackFendeMexScan(String contentId, String scanMode) {
        Map<String, Object> segmentation = new HashMap<>();
        // contentId goes under "id" and scanMode under "scan_mode".
        segmentation.put("id", contentId);
        segmentation.put("scan_mode", scanMode);
        recordEventWithSegmentation("scan_and_go_scan", segmentation);
    }

    @Override
    public void trackShopToken(String result, String contentId) {
        Map<String, Object> segmentation = new HashMap<>();
        // contentId is sent under "location_id", next to the result.
        segmentation.put("result", result);
        segmentation.put("location_id", contentId);
        recordEventWithSegmentation("wuerth24_token", segmentation);
    }

    @Override
    public void trackLanguageSelect(String applicationLanguage, String defaultLanguage) {
        Map<String, Object> segmentation = new HashMap<>();
        // applicationLanguage is sent as "language" and defaultLanguage as "device_language".
        segmentation.put("language", applicationLanguage);
        segmentation.put("device_language", defaultLanguage);
        recordEventWithSegmentation("language_select", segmentation);
    }

    @Override
    public void trackOpenTokenScan(String plant, String topic, String endpoint) {
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("plant", plant);
        segmentation.put("topic", topic);
        // The endpoint key is spelled "ENDPOINT" in upper case, unlike the other keys, and
        // receivers must match that spelling.
        segmentation.put("ENDPOINT", endpoint);
        recordEventWithSegmentation("open_token_scan", segmentation);
    }

    @Override
    public void trackRemoveFromWishlist(String contentId, String productName, String variant, String source) {
        // Mirrors trackAddToWishlist: "id" is added only for a non-null contentId.
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("name", productName);
        segmentation.put("variant", variant);
        segmentation.put("source", source);
        if (contentId != null) {
            segmentation.put("id", contentId);
        }
        recordEventWithSegmentation("remove_from_wishlist", segmentation);
    }

    @Override
    public void trackRemoveAllFromCart() {
        recordEvent("remove_all_from_cart");
    }

    @Override
    public void trackDeleteSubscriptionPosition(String requisitionId, String variant, String result) {
        Map<String, Object> segmentation = new HashMap<>();
        // All three keys are put as given, with variant in the middle.
        segmentation.put("requisition_id", requisitionId);
        segmentation.put("variant", variant);
        segmentation.put("result", result);
        recordEventWithSegmentation("delete_subscription_position", segmentation);
    }

    @Override
    public void trackViewProduct(String id, String variant, String name) {
        // Records the same "view_item" event as trackViewItem. A non-null variant marks the item
        // as a "product" and adds the variant key, while null marks it as a "model" with no
        // variant key. For id "42" and variant null, list_name is "model".
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("id", id);
        segmentation.put("name", name);
        if (variant != null) {
            segmentation.put("list_name", "product");
            segmentation.put("variant", variant);
        } else {
            segmentation.put("list_name", "model");
        }
        recordEventWithSegmentation("view_item", segmentation);
    }

    @Override
    public void showToast(String userId) {
        // Device id changes are skipped while analytics is disabled, just like events.
        if (!isAnalyticsEnabled()) {
            return;
        }

        // A non-null userId replaces the device id and merges data recorded under the old id. null
        // takes the no-merge path and passes null as the new id.
        if (userId != null) {
            Countly.sharedInstance().deviceId().changeWithMerge(userId);
        } else {
            Countly.sharedInstance().deviceId().changeWithoutMerge(null);
        }
    }

    @Override
    public void trackRegisterBranchGeofence(String type, String plant) {
        Map<String, Object> segmentation = new HashMap<>();
        // type and plant are both put as given.
        segmentation.put("type", type);
        segmentation.put("plant", plant);
        recordEventWithSegmentation("register_branch_geofence", segmentation);
    }

    /**
     * Starts an auto-stopped view with no segmentation; trackProperties uses it when its map is
     * null.
     */
    private void startView(String key) {
        if (isAnalyticsEnabled()) {
            Countly.sharedInstance().views().startAutoStoppedView(key);
        }
    }

    /**
     * Records an event with only its key and no segmentation, leaving count and sum to the SDK's
     * defaults.
     */
    private void recordEvent(String id) {
        if (isAnalyticsEnabled()) {
            Countly.sharedInstance().events().recordEvent(id);
        }
    }

    /**
     * The common path for most tracking methods; the map goes to the SDK exactly as the caller
     * built it.
     */
    private void recordEventWithSegmentation(String id, Map<String, Object> segmentation) {
        if (isAnalyticsEnabled()) {
            Countly.sharedInstance().events().recordEvent(id, segmentation);
        }
    }

    /**
     * Records the event with count 1 and the given sum. The purchase and transfer-order events use
     * it.
     */
    private void recordEventWithSum(String id, Map<String, Object> segmentation, double sum) {
        if (isAnalyticsEnabled()) {
            Countly.sharedInstance().events().recordEvent(id, segmentation, 1, sum);
        }
    }

    /**
     * Static, so it can serve as the completion listener through a method reference without
     * holding an instance. A failed or cancelled task is ignored, since getResult would throw for
     * it, and a successful token goes to CountlyPush.onTokenRefresh.
     */
    private static void forwardPushToken(Task<String> tokenTask) {
        if (tokenTask.isSuccessful()) {
            CountlyPush.onTokenRefresh(tokenTask.getResult());
        }
    }
}
