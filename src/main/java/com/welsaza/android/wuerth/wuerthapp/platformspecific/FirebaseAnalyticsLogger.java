/*
 * Implements the LoginView callbacks by turning each one into a Firebase Analytics event. Most
 * methods build a fresh Android Bundle, using the standard FirebaseAnalytics Param and Event keys
 * where they fit and custom snake_case keys elsewhere, then pass it to logEvent. Item-style events
 * wrap one or more per-item bundles in an ITEMS parcelable array, and each item carries the fixed
 * category label "no category (App)". Every logged event goes through the synchronized
 * firebaseAnalytics() accessor, which returns the single shared analytics field. The class also
 * switches collection and consent, resets analytics data while deleting the Firebase installation,
 * and fetches the app instance id asynchronously for a listener.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.os.Bundle;

import app.tracking.LoginView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.GetCategoryResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetSingleProductDataResponse;
import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ModelProductItem;
import com.torlera.core.models.views.FendeMexArticle;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-event state: every tracking method builds its own Bundle for each call, so
 * parameters from one event never carry over into the next. Some methods named show or set also
 * log events or change analytics settings, so read each body before relying on its name.
 */
public class FirebaseAnalyticsLogger implements LoginView {
    /**
     * The one analytics instance shared by all methods. Event methods read it through
     * firebaseAnalytics(), while setButtonsEnabled also uses it directly when it applies consent.
     */
    FirebaseAnalytics analytics;

    /**
     * Returns the shared instance while holding this object's monitor, so a caller waits for any
     * other synchronized access on the same logger to finish. Every logEvent call in the class
     * fetches the instance through here rather than reading the field.
     */
    private synchronized FirebaseAnalytics
    firebaseAnalytics() {
        return analytics;
    }

    /**
     * Completion handler for getAppInstanceId. On success it hands the fetched id to the listener,
     * and on failure it passes null, so the listener is called once for each completed task and
     * must accept a null id.
     */
    private static void deliverInstanceId(LoginView.LoginClickListener listener, Task<String> task) {
        if (task.isSuccessful()) {
            listener.onLogin(task.getResult());
        } else {
            listener.onLogin(null);
        }
    }

    /**
     * Completion handler for the installation delete that showLoading starts. It writes a Timber
     * debug line on success or an error line on failure under the "FirebaseInstallations" tag, and
     * it neither retries nor reports the outcome back to a caller.
     */
    private static void onInstallationsDeleted(Task<Void> task) {
        if (task.isSuccessful()) {
            timber.log.Timber.tag("FirebaseInstallations").d("Installation deleted");
        } else {
            timber.log.Timber.tag("FirebaseInstallations").e("Unable to delete Installation");
        }
    }

    @Override
    public void trackLastOrderDetailsClicked(String itemVariant, String itemId, String deliveryState, int daysAgo) {
        // Sends item id, variant, delivery state and age in days. trackLastOrderDetailsShown uses
        // the same four keys, and only the event name differs between the two.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        params.putString("delivery_state", deliveryState);
        params.putInt("days_ago", daysAgo);
        firebaseAnalytics().logEvent("last_order_details_clicked", params);
    }

    @Override
    public void trackFendeMexTransferOrderFail(String plant, String message) {
        // Plant and message go under custom keys. The successful transfer is logged separately by
        // trackFendeMexTransferOrder with its full item list.
        Bundle params = new Bundle();
        params.putString("plant", plant);
        params.putString("message", message);
        firebaseAnalytics().logEvent("scan_and_go_transfer_order_fail", params);
    }

    @Override
    public void trackAddToWishlist(String itemId, String name, String itemVariant, String source) {
        Bundle params = new Bundle();
        // ITEM_ID is added only when itemId is non-null. Name, variant and the fixed category
        // label are always put, even when they are null.
        if (itemId != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        }
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        // The item bundle is wrapped in a one-element ITEMS array, while source stays on the outer
        // event bundle so that it describes the event rather than the item.
        Bundle eventParams = new Bundle();
        eventParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params});
        eventParams.putString("source", source);
        firebaseAnalytics().logEvent("add_to_wishlist", eventParams);
    }

    @Override
    public void trackFendeMexEnterBarcode(String itemId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        firebaseAnalytics().logEvent("scan_and_go_enter_barcode", params);
    }

    @Override
    public void trackPremiumServiceCanceled() {
        // Events without parameters pass a null bundle, so Firebase records only the event name.
        firebaseAnalytics().logEvent("wuerth_red_canceled", null);
    }

    @Override
    public void trackContact(String method, String contentType, String itemVariant, String itemId) {
        Bundle params = new Bundle();
        // Method, variant and id are each left out when null instead of being sent as null values.
        // Only source, which takes the contentType argument, is always put.
        if (method != null) {
            params.putString(FirebaseAnalytics.Param.METHOD, method);
        }
        params.putString("source", contentType);
        if (itemVariant != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        }
        if (itemId != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        }
        firebaseAnalytics().logEvent("contact", params);
    }

    @Override
    public void trackOrderTracking() {
        firebaseAnalytics().logEvent("order_tracking", null);
    }

    @Override
    public void trackSignUp(String method) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        // On a successful sign-up, the caller's method string is passed through unchanged as
        // METHOD on the standard SIGN_UP event.
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
    }

    @Override
    public void trackFilterOrderHistory(String dateType, String searchTermType) {
        Bundle params = new Bundle();
        params.putString("date_type", dateType);
        // search_term_type is omitted when null, while date_type is always put, even when it is
        // null.
        if (searchTermType != null) {
            params.putString("search_term_type", searchTermType);
        }
        firebaseAnalytics().logEvent("filter_order_history", params);
    }

    @Override
    public void trackAddQuotationToCart(String quotationId, String addType, String result) {
        Bundle params = new Bundle();
        // All three strings go under custom keys, with no standard Firebase parameter involved.
        params.putString("quotation_id", quotationId);
        params.putString("add_type", addType);
        params.putString("result", result);
        firebaseAnalytics().logEvent("add_quotation_to_cart", params);
    }

    @Override
    public void trackDeclineShippingAddressMigration() {
        firebaseAnalytics().logEvent("decline_shipping_address_migration", null);
    }

    @Override
    public void trackApprovalDecision(String approvalDecision) {
        Bundle params = new Bundle();
        params.putString("approval_decision", approvalDecision);
        firebaseAnalytics().logEvent("approval_decision", params);
    }

    @Override
    public void trackAddCoupon(String couponCode, String source, String result) {
        Bundle params = new Bundle();
        // The coupon code uses the standard COUPON key, while source and result are custom keys.
        params.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        params.putString("source", source);
        params.putString("result", result);
        firebaseAnalytics().logEvent("add_coupon", params);
    }

    @Override
    public void trackFilterModelProductList(String modelId, String filter, String filterValue, int numberResults) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, modelId);
        params.putString("filter", filter);
        // A null filterValue is replaced by an empty string, so filter_value is always present.
        // For example, a filter with no chosen value is reported as filter_value "" next to its
        // number_results.
        params.putString("filter_value", filterValue == null ? "" : filterValue);
        params.putInt("number_results", numberResults);
        firebaseAnalytics().logEvent("filter_model_product_list", params);
    }

    @Override
    public void trackProductFilterSelect(String modelId, String filter, String filterValue, boolean isSelected) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, modelId);
        params.putString("filter", filter);
        params.putString("filter_value", filterValue);
        // The selection state is stored as a Bundle boolean under selected, next to the model id
        // in ITEM_ID.
        params.putBoolean("selected", isSelected);
        firebaseAnalytics().logEvent("product_filter_select", params);
    }

    @Override
    public void trackViewItemList(List<ModelProductItem> products, String modelId) {
        // The array is sized to the list and filled in iteration order, so entry i of ITEMS
        // describes product i. An empty list produces an empty ITEMS array and still logs the
        // event.
        Bundle[] paramsArray = new Bundle[products.size()];
        int index = 0;
        for (ModelProductItem product : products) {
            Bundle itemParams = new Bundle();
            // Every entry carries the same modelId as ITEM_ID. Products differ only in name and in
            // the product number, which is sent as ITEM_VARIANT, and all of them share the list
            // name "model".
            itemParams.putString(FirebaseAnalytics.Param.ITEM_ID, modelId);
            itemParams.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getProductName());
            itemParams.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "model");
            itemParams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
            itemParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, product.getProductNumber());
            paramsArray[index++] = itemParams;
        }
        Bundle params = new Bundle();
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, paramsArray);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params);
    }

    @Override
    public void trackViewItem(String contentType, Object displayedContent, String modelId) {
        Bundle params = new Bundle();
        // Chooses the fields by the runtime type of displayedContent. A product response supplies
        // its own category id, name and number with list name "product". A category response uses
        // modelId and a label with list name "model". Any other object, including null, matches
        // neither branch and sends only ITEM_CATEGORY.
        if (displayedContent instanceof GetSingleProductDataResponse) {
            GetSingleProductDataResponse productResponse = (GetSingleProductDataResponse) displayedContent;
            params.putString(FirebaseAnalytics.Param.ITEM_ID, productResponse.getCategoryID());
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, productResponse.getName());
            params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "product");
            params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, productResponse.getNumber());
        } else if (displayedContent instanceof GetCategoryResponse) {
            GetCategoryResponse categoryResponse = (GetCategoryResponse) displayedContent;
            params.putString(FirebaseAnalytics.Param.ITEM_ID, modelId);
            // The name is taken from the first entry of the category result only; any further
            // entries are ignored.
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, categoryResponse.getCategoryResult().get(0).getLabel());
            params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "model");
        }
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
        Bundle itemParams = new Bundle();
        // Wraps the item in the same one-element ITEMS shape that trackViewProduct uses for its
        // VIEW_ITEM event.
        itemParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params});
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, itemParams);
    }

    @Override
    public void trackFilterSearchResults(String searchTerm, String catalogTitle, int numberResults) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        // The catalog title is sent under the catalog_id key, and the result count is stored as an
        // int.
        params.putString("catalog_id", catalogTitle);
        params.putInt("number_results", numberResults);
        firebaseAnalytics().logEvent("filter_search_results", params);
    }

    @Override
    public void trackAddToWallet(String method) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        firebaseAnalytics().logEvent("add_to_wallet", params);
    }

    @Override
    public void trackFendeMexOrderNumberSet(boolean emptied) {
        Bundle params = new Bundle();
        // emptied is sent as a plain boolean with no other context about the order number.
        params.putBoolean("emptied", emptied);
        firebaseAnalytics().logEvent("scan_and_go_order_number_set", params);
    }

    @Override
    public void trackLastOrderDetailsShown(String itemVariant, String itemId, String deliveryState, int daysAgo) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        params.putString("delivery_state", deliveryState);
        params.putInt("days_ago", daysAgo);
        firebaseAnalytics().logEvent("last_order_details_shown", params);
    }

    @Override
    public void trackAddEncore(String name, String encoreName) {
        Bundle params = new Bundle();
        params.putString("name", name);
        params.putString("encore_type", encoreName);
        firebaseAnalytics().logEvent("add_encore", params);
    }

    @Override
    public void trackDisplayScalePrice(String itemVariant, String source) {
        Bundle params = new Bundle();
        // Variant and source are the only parameters. Both go on the event bundle itself, with no
        // ITEMS wrapping.
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemVariant);
        params.putString("source", source);
        firebaseAnalytics().logEvent("display_scale_price", params);
    }

    @Override
    public void trackSelectContent(String contentType) {
        Bundle params = new Bundle();
        // Only CONTENT_TYPE is set, and the event name is the literal select_content.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        firebaseAnalytics().logEvent("select_content", params);
    }

    @Override
    public void trackRemoveCoupon(String couponCode, String method) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        firebaseAnalytics().logEvent("remove_coupon", params);
    }

    @Override
    public void trackStartShippingAddressMigration() {
        firebaseAnalytics().logEvent("start_shipping_address_migration", null);
    }

    @Override
    public void trackOpenExternalPayment(String paymentMethod) {
        Bundle params = new Bundle();
        // The payment method goes under the custom payment_service key, while
        // trackChangePaymentMethod uses the standard PAYMENT_TYPE key.
        params.putString("payment_service", paymentMethod);
        firebaseAnalytics().logEvent("open_external_payment", params);
    }

    @Override
    public void trackCategorySort(String categoryId, String oldSort, String newSort) {
        Bundle params = new Bundle();
        // The category id is reused as ITEM_ID, and the previous and new sort orders go under
        // old_type and new_type.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, categoryId);
        params.putString("old_type", oldSort);
        params.putString("new_type", newSort);
        firebaseAnalytics().logEvent("category_sort", params);
    }

    @Override
    public void trackBeginCheckout(GetShoppingCartResponse cartResponse) {
        // Builds one bundle per cart item in cart order, each with name, product as ITEM_VARIANT
        // and count as QUANTITY, and none with an ITEM_ID. For example, a cart with three lines
        // yields three ITEMS entries.
        Bundle[] itemsParams = new Bundle[cartResponse.getCart().getItems().size()];
        int index = 0;
        for (GetShoppingCartResponse.Item item : cartResponse.getCart().getItems()) {
            Bundle itemParams = new Bundle();
            itemParams.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
            itemParams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
            itemParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item.getProduct());
            itemParams.putLong(FirebaseAnalytics.Param.QUANTITY, item.getCount());
            itemsParams[index++] = itemParams;
        }
        Bundle params = new Bundle();
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemsParams);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params);
    }

    @Override
    public void trackFastEntry(String searchTermType, String searchTerm, String result) {
        Bundle params = new Bundle();
        // The search term type and result are custom keys, while the term itself uses the standard
        // SEARCH_TERM key.
        params.putString("search_term_type", searchTermType);
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        params.putString("result", result);
        firebaseAnalytics().logEvent("fast_entry", params);
    }

    @Override
    public void trackRemoveFromCart(CartDisplayItem.CartItem item, int index) {
        // Describes a single removed line using the display item's product number as the variant
        // and its integer amount.
        Bundle itemParams = new Bundle();
        itemParams.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
        itemParams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
        itemParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item.getProductNo());
        itemParams.putLong(FirebaseAnalytics.Param.QUANTITY, item.getAmountInt());
        // QUANTITY comes from the item's own amount, while INDEX takes the index argument.
        itemParams.putLong(FirebaseAnalytics.Param.INDEX, index);

        Bundle params = new Bundle();
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{itemParams});
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params);
    }

    @Override
    public void trackLoyaltyProgramRegistration() {
        firebaseAnalytics().logEvent("loyalty_program_registration", null);
    }

    @Override
    public void trackLoyaltyProgramOpenPointsShop() {
        firebaseAnalytics().logEvent("loyalty_program_open_points_shop", null);
    }

    @Override
    public void trackFilterQuotations(String searchTerm, String dateType, String activityType) {
        Bundle params = new Bundle();
        // SEARCH_TERM is put only when non-null, while the date and activity types are always put.
        if (searchTerm != null) {
            params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        }
        params.putString("date_type", dateType);
        params.putString("activity_type", activityType);
        firebaseAnalytics().logEvent("filter_quotations", params);
    }

    @Override
    public void trackAddToCart(GetShoppingCartResponse.Item item, String contentId, String contentType) {
        Bundle params = new Bundle();
        // contentId becomes an optional ITEM_ID, and contentType is reused as ITEM_LIST_NAME. The
        // item's pu value is sent under the custom packaging key next to QUANTITY, all inside one
        // ITEMS entry.
        if (contentId != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        }
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, contentType);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item.getProduct());
        params.putLong(FirebaseAnalytics.Param.QUANTITY, item.getCount());
        params.putLong("packaging", item.getPu());
        Bundle itemParams = new Bundle();
        itemParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params});
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.ADD_TO_CART, itemParams);
    }

    @Override
    public void trackFendeMexManualProduct() {
        firebaseAnalytics().logEvent("scan_and_go_manual_product", null);
    }

    @Override
    public void trackResetPassword(String method) {
        Bundle params = new Bundle();
        // The method string is the only parameter on this custom event.
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        firebaseAnalytics().logEvent("reset_password", params);
    }

    @Override
    public void showUsernameError(String screenName) {
        // Logs the standard SCREEN_VIEW event with screenName as SCREEN_NAME, so it reports a
        // screen view rather than an error event.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    @Override
    public void trackDeleteSubscription(String requisitionId, String result) {
        Bundle params = new Bundle();
        params.putString("requisition_id", requisitionId);
        params.putString("result", result);
        firebaseAnalytics().logEvent("delete_subscription", params);
    }

    @Override
    public void trackChangePaymentMethod(String paymentMethod) {
        Bundle params = new Bundle();
        // Uses the standard PAYMENT_TYPE key for the selected method.
        params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentMethod);
        firebaseAnalytics().logEvent("change_payment_method", params);
    }

    @Override
    public void trackSearch(String searchTerm, String contentId, String contentType, int numResults) {
        Bundle params = new Bundle();
        // SEARCH_TERM and CONTENT_TYPE are always put, while ITEM_ID is added only when contentId
        // is non-null.
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        if (contentId != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        }
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }

    @Override
    public void trackPremiumServiceBooked() {
        firebaseAnalytics().logEvent("wuerth_red_booked", null);
    }

    @Override
    public void trackUploadProfilePicture(String source) {
        Bundle params = new Bundle();
        // source is the only parameter; the picture itself is never part of the event.
        params.putString("source", source);
        firebaseAnalytics().logEvent("upload_profile_picture", params);
    }

    /**
     * Logged as a single-element ITEMS array, in the same shape as trackAddToCart but under a custom
     * event name.
     */
    @Override
    public void trackFendeMexAddToCart(FendeMexArticle article, String contentType) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, article.getName());
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, article.getArticleNumber());
        params.putLong(FirebaseAnalytics.Param.QUANTITY, article.getAmount());
        params.putLong("packaging", article.getPu());
        Bundle itemParams = new Bundle();
        itemParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params});
        firebaseAnalytics().logEvent("scan_and_go_add_to_cart", itemParams);
    }

    @Override
    public void trackDeleteOrderTemplateDetailItem(String variant, String orderTemplateDetailId) {
        Bundle params = new Bundle();
        // The variant and the template detail id go under the standard ITEM_VARIANT and ITEM_ID
        // keys.
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, orderTemplateDetailId);
        firebaseAnalytics().logEvent("delete_order_template_detail_item", params);
    }

    @Override
    public void trackShare(String shareType, String contentId) {
        Bundle params = new Bundle();
        // The share type is sent as CONTENT_TYPE and the content id as ITEM_ID on the standard
        // SHARE event.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, shareType);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.SHARE, params);
    }

    @Override
    public void trackViewMedia(String contentType, String source, String contentId) {
        Bundle params = new Bundle();
        // Unlike trackShare, these fields go inside a single ITEMS entry, so content type, source
        // and id appear at item level rather than event level.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        params.putString("source", source);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        Bundle itemParams = new Bundle();
        itemParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params});
        firebaseAnalytics().logEvent("view_media", itemParams);
    }

    @Override
    public void trackResetFilter() {
        firebaseAnalytics().logEvent("reset_filter", null);
    }

    @Override
    public void trackDeleteProfilePicture() {
        firebaseAnalytics().logEvent("delete_profile_picture", null);
    }

    @Override
    public void trackFilterBranchList(String filterType, String filterValue, String searchTerm, int numberOfResults) {
        Bundle params = new Bundle();
        // filterType is sent as ITEM_ID, filterValue under filter, and searchTerm under
        // filter_value, along with the result count.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, filterType);
        params.putString("filter", filterValue);
        params.putString("filter_value", searchTerm);
        params.putInt("number_results", numberOfResults);
        firebaseAnalytics().logEvent("filter_branch_list", params);
    }

    @Override
    public void trackUnlockInvoices(String invoiceNumber, String result) {
        Bundle params = new Bundle();
        // The invoice number and result are custom string keys.
        params.putString("invoice_number", invoiceNumber);
        params.putString("result", result);
        firebaseAnalytics().logEvent("unlock_invoices", params);
    }

    @Override
    public void trackDeleteOrderTemplate(String name, String orderTemplateDetailId) {
        Bundle params = new Bundle();
        // The template name goes under ITEM_NAME and the id under ITEM_ID.
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, orderTemplateDetailId);
        firebaseAnalytics().logEvent("delete_order_template", params);
    }

    @Override
    public void trackProductFilterExpandToggle(String modelId, String filterId, String filterTitle, int count, boolean isExpanded) {
        Bundle params = new Bundle();
        // Carries the model id, filter id and title, the option count as an int, and the new
        // expanded state as a boolean.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, modelId);
        params.putString("filter", filterId);
        params.putString("filter_value", filterTitle);
        params.putInt("count", count);
        params.putBoolean("expanded", isExpanded);
        firebaseAnalytics().logEvent("product_filter_expand_toggle", params);
    }

    @Override
    public void trackLogout() {
        firebaseAnalytics().logEvent("logout", null);
    }

    @Override
    public void showLoading() {
        // Clears the analytics data stored for this app instance first, then starts an
        // asynchronous delete of the Firebase installation. This method returns before the delete
        // finishes, and onInstallationsDeleted only logs whether it worked.
        firebaseAnalytics().resetAnalyticsData();
        FirebaseInstallations.getInstance().delete().addOnCompleteListener(task -> onInstallationsDeleted(task));
    }

    @Override
    public void trackCatalogSelect(String contentId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        firebaseAnalytics().logEvent("catalog_select", params);
    }

    // Analytics consent covers analytics storage and ad user data; ad storage and ad personalization follow the ads flag.
    @Override
    public void setButtonsEnabled(boolean analyticsEnabled, boolean adsEnabled) {
        // Collection is switched first, and the consent map is applied afterwards. Turning
        // analytics off therefore stops collection and also denies analytics storage and ad user data.
        firebaseAnalytics().setAnalyticsCollectionEnabled(analyticsEnabled);
        // Sets all four consent types on every call. For example, analytics true and ads false
        // grants ANALYTICS_STORAGE and AD_USER_DATA, and denies AD_STORAGE and AD_PERSONALIZATION.
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        FirebaseAnalytics.ConsentStatus consentStatus = adsEnabled ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;
        FirebaseAnalytics.ConsentStatus otherStatus = analyticsEnabled ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;
        consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, otherStatus);
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus);
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, otherStatus);
        consentSettings.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consentStatus);
        // Applying the full map replaces the earlier status of all four types, so a later call
        // with different flags fully overrides this one.
        analytics.setConsent(consentSettings);
    }

    @Override
    public void trackContactBranch(String method, String locationId) {
        Bundle params = new Bundle();
        // The contact method uses the standard METHOD key, and the branch goes under location_id.
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        params.putString("location_id", locationId);
        firebaseAnalytics().logEvent("contact_branch", params);
    }

    @Override
    public void setLoginClickListener(final LoginView.LoginClickListener listener) {
        // The id arrives asynchronously: deliverInstanceId calls the listener when the task
        // completes, not during this call, and with null if the fetch fails.
        firebaseAnalytics().getAppInstanceId().addOnCompleteListener(task -> deliverInstanceId(listener, task));
    }

    @Override
    public void trackCopyProductNumber(String text) {
        Bundle params = new Bundle();
        // The copied text itself is sent under the text key.
        params.putString("text", text);
        firebaseAnalytics().logEvent("copy_product_number", params);
    }

    @Override
    public void trackReceiptPayment(String paymentType, String receiptNumber) {
        Bundle params = new Bundle();
        // paymentType goes under payment_method and the receipt number under receipt_number.
        params.putString("payment_method", paymentType);
        params.putString("receipt_number", receiptNumber);
        firebaseAnalytics().logEvent("receipt_payment", params);
    }

    @Override
    public void trackQrCodeLogin() {
        firebaseAnalytics().logEvent("qr_code_login", null);
    }

    @Override
    public void trackCreateOrderTemplate(String source, String resolveStrategy) {
        Bundle params = new Bundle();
        params.putString("source", source);
        // The source and resolve strategy strings are passed through unchanged.
        params.putString("resolve_strategy", resolveStrategy);
        firebaseAnalytics().logEvent("create_order_template", params);
    }

    @Override
    public void trackShippingEdit() {
        firebaseAnalytics().logEvent("shipping_edit", null);
    }

    @Override
    public void trackDisplayAccessories() {
        firebaseAnalytics().logEvent("display_accessories", null);
    }

    @Override
    public void trackDownloadReceipt(String receiptNumber, String source) {
        Bundle params = new Bundle();
        // Receipt number and source are the only parameters.
        params.putString("receipt_number", receiptNumber);
        params.putString("source", source);
        firebaseAnalytics().logEvent("download_receipt", params);
    }

    @Override
    public void trackShippingCreate() {
        firebaseAnalytics().logEvent("shipping_create", null);
    }

    @Override
    public void trackFendeMexAddCoupon(String couponId) {
        Bundle params = new Bundle();
        // The coupon id uses the standard COUPON key on the custom scan_and_go event.
        params.putString(FirebaseAnalytics.Param.COUPON, couponId);
        firebaseAnalytics().logEvent("scan_and_go_add_coupon", params);
    }

    @Override
    public void trackAddFilter(String filterId, String filterValue) {
        Bundle params = new Bundle();
        // The filter id goes under filter and its value under filter_value, which are the same
        // keys trackRemoveFilter uses.
        params.putString("filter", filterId);
        params.putString("filter_value", filterValue);
        firebaseAnalytics().logEvent("add_filter", params);
    }

    // A value of 1 means the setting was enabled.
    @Override
    public void trackSavePrivacyAdjustments(Map<String, Integer> consentSettings) {
        Bundle params = new Bundle();
        // Each map entry becomes one string parameter named by its key. For example, entries a=1
        // and b=0 give a="enable" and b="disable", and any value other than 1, such as 2, also
        // maps to disable. Comparing the Integer with 1 unboxes it, so a null value throws
        // NullPointerException. An empty map logs the event with an empty bundle.
        for (Map.Entry<String, Integer> consentTypeIntegerEntry : consentSettings.entrySet()) {
            String type = consentTypeIntegerEntry.getKey();
            String action = consentTypeIntegerEntry.getValue() == 1 ? "enable" : "disable";
            params.putString(type, action);
        }
        firebaseAnalytics().logEvent("save_privacy_adjustments", params);
    }

    @Override
    public void trackAdjustPrivacySettings() {
        firebaseAnalytics().logEvent("adjust_privacy_settings", null);
    }

    @Override
    public void trackFendeMexCostCenterSet(boolean emptied, String costCenterId) {
        Bundle params = new Bundle();
        // The cost center id is sent under cost_unit_type, next to the emptied flag.
        params.putBoolean("emptied", emptied);
        params.putString("cost_unit_type", costCenterId);
        firebaseAnalytics().logEvent("scan_and_go_cost_center_set", params);
    }

    @Override
    public void trackReceiptDisplayFailed(String receiptNumber, String result) {
        Bundle params = new Bundle();
        // Receipt number and failure result are sent as plain strings.
        params.putString("receipt_number", receiptNumber);
        params.putString("result", result);
        firebaseAnalytics().logEvent("receipt_display_failed", params);
    }

    @Override
    public void trackDashboardClick(String contentType, String content, String teaserId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        // CONTENT_TYPE is always put. The content and teaserId values each go under their own
        // custom keys only when non-null.
        if (content != null) {
            params.putString("content", content);
        }
        if (teaserId != null) {
            params.putString("first_spirit_id", teaserId);
        }
        firebaseAnalytics().logEvent("dashboard_click", params);
    }

    @Override
    public void trackRemoveFilter(String filter, String value) {
        Bundle params = new Bundle();
        params.putString("filter", filter);
        params.putString("filter_value", value);
        firebaseAnalytics().logEvent("remove_filter", params);
    }

    @Override
    public void trackCompanySelection(String oldContext, String newContext) {
        Bundle params = new Bundle();
        // The old and new contexts are sent as old_id and new_id.
        params.putString("old_id", oldContext);
        params.putString("new_id", newContext);
        firebaseAnalytics().logEvent("company_selection", params);
    }

    /**
     * Uses the same SIGN_UP event as trackSignUp. The two can only be told apart by the METHOD
     * value, which here is one of two fixed error labels.
     */
    @Override
    public void trackSignUpFailure(boolean isNewCustomer) {
        Bundle params = new Bundle();
        String errorType = isNewCustomer ? "new customer error" : "existing customer error";
        params.putString(FirebaseAnalytics.Param.METHOD, errorType);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
    }

    @Override
    public void trackEnableAllPrivacySettings() {
        firebaseAnalytics().logEvent("enable_all_privacy_settings", null);
    }

    @Override
    public void trackFendeMexRemoveCoupon(String couponCode, String method) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.COUPON, couponCode);
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        firebaseAnalytics().logEvent("scan_and_go_remove_coupon", params);
    }

    @Override
    public void trackAddProductToSubscription(String variant, int count, String subscriptionId, String result) {
        Bundle params = new Bundle();
        // The variant and the subscription id under requisition_id are strings, count is an int,
        // and result describes the outcome.
        params.putString("variant", variant);
        params.putInt("count", count);
        params.putString("requisition_id", subscriptionId);
        params.putString("result", result);
        firebaseAnalytics().logEvent("add_product_to_subscription", params);
    }

    @Override
    public void trackFendeMexTransferOrder(TransferFendeMexOrderTrackingData trackingData) {
        // Builds one ITEMS entry per article in list order, with the article number as
        // ITEM_VARIANT and the quantity as QUANTITY. Plant, order number and coupon describe the
        // whole order and sit on the event bundle.
        Bundle[] items = new Bundle[trackingData.getArticles().size()];
        int index = 0;
        for (FendeMexTransferOrderRequest.Article article : trackingData.getArticles()) {
            Bundle itemParams = new Bundle();
            itemParams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
            itemParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, article.getArticleNumber());
            itemParams.putLong(FirebaseAnalytics.Param.QUANTITY, article.getQuantity());
            items[index++] = itemParams;
        }
        Bundle params = new Bundle();
        params.putString("plant", trackingData.getPlant());
        params.putString("order_number", trackingData.getOrderNumber());
        params.putString(FirebaseAnalytics.Param.COUPON, trackingData.getCoupon());
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items);
        firebaseAnalytics().logEvent("scan_and_go_transfer_order", params);
    }

    @Override
    public void trackReceiptDisplay(String receiptNumber, double totalValueAmount, double discountPercentage, double totalDiscountedValue) {
        Bundle params = new Bundle();
        params.putString("receipt_number", receiptNumber);
        // All three amounts are stored as doubles exactly as passed. discount holds the percentage
        // argument without any conversion.
        params.putDouble("total_value", totalValueAmount);
        params.putDouble("discount", discountPercentage);
        params.putDouble("total_discounted_value", totalDiscountedValue);
        firebaseAnalytics().logEvent("receipt_display", params);
    }

    @Override
    public void trackFeatureAdvertised(String featureId) {
        Bundle params = new Bundle();
        // Sends only the feature id as ITEM_ID. trackFeatureSeen sends the same key, and only the
        // event name differs.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, featureId);
        firebaseAnalytics().logEvent("feature_advertised", params);
    }

    @Override
    public void trackViewBranch(String locationId, String source) {
        Bundle params = new Bundle();
        params.putString("location_id", locationId);
        // source is optional, while location_id is always put.
        if (source != null) {
            params.putString("source", source);
        }
        firebaseAnalytics().logEvent("view_branch", params);
    }

    @Override
    public void trackFeatureSeen(String featureId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, featureId);
        firebaseAnalytics().logEvent("feature_seen", params);
    }

    @Override
    public void trackChangeDeliveryMethod(String deliveryMethod) {
        Bundle params = new Bundle();
        // The delivery method is reported under the standard SHIPPING_TIER key.
        params.putString(FirebaseAnalytics.Param.SHIPPING_TIER, deliveryMethod);
        firebaseAnalytics().logEvent("change_delivery_method", params);
    }

    @Override
    public void trackScan(String contentType, String contentId, String scanMode, boolean isScanButtonScan) {
        Bundle params = new Bundle();
        // Content type, id, scan mode and whether the scan button triggered the scan are all put
        // unconditionally.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        params.putString("scan_mode", scanMode);
        params.putBoolean("scan_button", isScanButtonScan);
        firebaseAnalytics().logEvent("scan", params);
    }

    @Override
    public void showLoginResult(String source, String medium, String campaign) {
        Bundle params = new Bundle();
        // Logs the standard APP_OPEN event with source, medium and campaign as custom keys.
        params.putString("source", source);
        params.putString("medium", medium);
        params.putString("campaign", campaign);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
    }

    @Override
    public void trackBuyBoxToken(String result, String source) {
        Bundle params = new Bundle();
        // Result and source are the only parameters.
        params.putString("result", result);
        params.putString("source", source);
        firebaseAnalytics().logEvent("buybox_token", params);
    }

    @Override
    public void trackLogin(String method, String eventLabel) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        // The eventLabel is sent under the custom "event_label" key next to the standard METHOD.
        params.putString("event_label", eventLabel);
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.LOGIN, params);
    }

    @Override
    public void trackPurchase(GetShoppingCartResponse cartResponse, String value, String source, String campaign, String orderNumber, String adCampaign, String adSource, double costCenterId, Double adId, String transactionId) {
        Bundle[] items = new Bundle[cartResponse.getCart().getItems().size()];
        int index = 0;
        for (GetShoppingCartResponse.Item item : cartResponse.getCart().getItems()) {
            Bundle itemParams = new Bundle();
            itemParams.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
            itemParams.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
            itemParams.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item.getProduct());
            itemParams.putLong(FirebaseAnalytics.Param.QUANTITY, item.getCount());
            items[index++] = itemParams;
        }
        Bundle params = new Bundle();
        // adSource goes on the event bundle under event_label.
        params.putString("event_label", adSource);
        // VALUE and CURRENCY are set only when adId is non-null. VALUE is the cart's total net
        // price multiplied by adId, so a total of 200.0 with adId 0.5 gives 100.0. When adId is
        // null, the purchase carries neither VALUE nor CURRENCY.
        if (adId != null) {
            double adamount = cartResponse.getCart().getTotalNetPrice() * adId;
            params.putString(FirebaseAnalytics.Param.CURRENCY, cartResponse.getCurrency());
            params.putDouble(FirebaseAnalytics.Param.VALUE, adamount);
        }

        // Only the first coupon's code is sent. A null or empty coupon list leaves COUPON out
        // entirely.
        if(cartResponse.getCart().getCoupons() != null && !cartResponse.getCart().getCoupons().isEmpty()) {
            params.putString(FirebaseAnalytics.Param.COUPON, cartResponse.getCart().getCoupons().get(0).getCouponCode());
        }
        // Arguments map to keys in this order: source to AFFILIATION, campaign to c_type,
        // orderNumber to SHIPPING_TIER, adCampaign to PAYMENT_TYPE, and costCenterId to SHIPPING
        // as a double.
        params.putString(FirebaseAnalytics.Param.AFFILIATION, source);
        params.putString("c_type", campaign);
        params.putString(FirebaseAnalytics.Param.SHIPPING_TIER, orderNumber);
        params.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, adCampaign);
        params.putDouble(FirebaseAnalytics.Param.SHIPPING, costCenterId);
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items);
        // TRANSACTION_ID is added only when transactionId is non-null.
        if (transactionId != null) {
            params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        }
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    @Override
    public void trackFendeMexScan(String itemId, String scanMode) {
        Bundle params = new Bundle();
        // The scanned item id and scan mode go on the custom scan_and_go_scan event.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString("scan_mode", scanMode);
        firebaseAnalytics().logEvent("scan_and_go_scan", params);
    }

    @Override
    public void trackShopToken(String result, String locationId) {
        Bundle params = new Bundle();
        // Result and location id are sent as plain strings.
        params.putString("result", result);
        params.putString("location_id", locationId);
        firebaseAnalytics().logEvent("wuerth24_token", params);
    }

    @Override
    public void trackLanguageSelect(String appLanguage, String systemLanguage) {
        Bundle params = new Bundle();
        // The app language goes under language and the system language under device_language.
        params.putString("language", appLanguage);
        params.putString("device_language", systemLanguage);
        firebaseAnalytics().logEvent("language_select", params);
    }

    @Override
    public void trackOpenTokenScan(String plant, String topic, String endpoint) {
        Bundle params = new Bundle();
        params.putString("plant", plant);
        params.putString("topic", topic);
        // This key is written in upper case, unlike the other keys here. Bundle keys are
        // case-sensitive, so changing its case would change the parameter name that gets reported.
        params.putString("ENDPOINT", endpoint);
        firebaseAnalytics().logEvent("open_token_scan", params);
    }

    @Override
    public void trackRemoveFromWishlist(String modelId, String modelProductName, String productNumber, String source) {
        Bundle params = new Bundle();
        // ITEM_ID is put only when modelId is non-null. Name, variant and the fixed category label
        // are always put.
        if (modelId != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, modelId);
        }
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, modelProductName);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, productNumber);
        Bundle eventParams = new Bundle();
        eventParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params});
        // As in trackAddToWishlist, the source is attached to the event bundle rather than to the
        // item.
        eventParams.putString("source", source);
        firebaseAnalytics().logEvent("remove_from_wishlist", eventParams);
    }

    @Override
    public void trackRemoveAllFromCart() {
        // A parameterless event; the removed items are not listed.
        firebaseAnalytics().logEvent("remove_all_from_cart", null);
    }

    @Override
    public void trackDeleteSubscriptionPosition(String requisitionId, String variant, String result) {
        Bundle params = new Bundle();
        // The requisition id and result are custom keys, and the variant uses the standard
        // ITEM_VARIANT key.
        params.putString("requisition_id", requisitionId);
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant);
        params.putString("result", result);
        firebaseAnalytics().logEvent("delete_subscription_position", params);
    }

    @Override
    public void trackViewProduct(String modelId, String productNumber, String modelName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, modelId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, modelName);
        // A non-null productNumber marks a product view with list name "product" and ITEM_VARIANT
        // set. A null productNumber marks a model view with list name "model" and no variant.
        // ITEM_ID holds modelId in both cases.
        if (productNumber != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "product");
            params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, productNumber);
        } else {
            params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "model");
        }
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "no category (App)");
        Bundle eventParams = new Bundle();
        eventParams.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Bundle[]{params});
        firebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM, eventParams);
    }

    @Override
    public void trackRegisterBranchGeofence(String type, String plant) {
        Bundle params = new Bundle();
        // The geofence type and plant are sent as plain strings.
        params.putString("type", type);
        params.putString("plant", plant);
        firebaseAnalytics().logEvent("register_branch_geofence", params);
    }
}
