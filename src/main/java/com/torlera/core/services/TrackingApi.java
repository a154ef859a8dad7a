/*
 * Declares the analytics event surface as one method per user action or screen event, each taking
 * the event's details as strings, numbers, flags or model objects. Every method returns void, so a
 * caller gets no result telling whether the event was recorded. Many methods share argument shapes
 * but not always the same order. Because most arguments are plain strings, the compiler cannot
 * catch a swapped pair.
 */
package com.torlera.core.services;

import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.FendeMexArticle;
import com.torlera.core.models.views.ModelProductItem;

import java.util.List;
import java.util.Map;

public interface TrackingApi {

    /**
     * Takes the same four arguments in the same order as trackLastOrderDetailsShown; daysAgo is a
     * primitive int and cannot be null.
     */
    void trackLastOrderDetailsClicked(String variant, String contentId, String deliveryState, int daysAgo);

    void trackFendeMexTransferOrderFail(String plant, String message);

    /**
     * Mirrors trackRemoveFromWishlist argument for argument: contentId, name, variant, source.
     */
    void trackAddToWishlist(String contentId, String name, String variant, String source);

    void trackFendeMexEnterBarcode(String contentId);

    void trackPremiumServiceCanceled();

    /**
     * Unlike trackContactBranch, which takes only method and contentId, this method also takes
     * contentType and variant between them.
     */
    void trackContact(String method, String contentType, String variant, String contentId);

    void trackOrderTracking();

    void trackSignUp(String registrationMethod);

    void trackFilterOrderHistory(String dateType, String searchTermType);

    void trackAddQuotationToCart(String quotationId, String addType, String result);

    void trackDeclineShippingAddressMigration();

    void trackApprovalDecision(String approvalDecision);

    /**
     * Takes a result argument that trackFendeMexAddCoupon lacks, since that method takes only the
     * coupon.
     */
    void trackAddCoupon(String coupon, String source, String result);

    /**
     * Has the same parameter list as trackFilterBranchList, ending in an int numberResults.
     */
    void trackFilterModelProductList(String contentId, String filter, String filterValue, int numberResults);

    /**
     * trackProductFilterExpandToggle takes the same first three strings, plus an int count before
     * its boolean.
     */
    void trackProductFilterSelect(String contentId, String filter, String filterValue, boolean selected);

    void trackViewItemList(List<ModelProductItem> items, String contentId);

    /**
     * content is typed Object, so any model can be passed and the compiler checks nothing about
     * it.
     */
    void trackViewItem(String contentType, Object content, String contentId);

    void trackFilterSearchResults(String searchTerm, String catalogId, int numberResults);

    void trackAddToWallet(String method);

    /**
     * The boolean emptied is the only argument here, and it is also the first argument of
     * trackFendeMexCostCenterSet.
     */
    void trackFendeMexOrderNumberSet(boolean emptied);

    void trackLastOrderDetailsShown(String variant, String contentId, String deliveryState, int daysAgo);

    void trackAddEncore(String name, String encoreType);

    void trackDisplayScalePrice(String variant, String source);

    void trackSelectContent(String contentType);

    /**
     * Uses the same coupon-then-method order as trackFendeMexRemoveCoupon.
     */
    void trackRemoveCoupon(String coupon, String method);

    void trackStartShippingAddressMigration();

    void trackOpenExternalPayment(String paymentService);

    void trackCategorySort(String contentId, String oldType, String newType);

    /**
     * Takes the whole cart response, as trackPurchase does, rather than a single item as
     * trackAddToCart does.
     */
    void trackBeginCheckout(GetShoppingCartResponse getShoppingCartResponse);

    void trackFastEntry(String searchTermType, String searchTerm, String result);

    /**
     * The int index is passed alongside the item, while trackRemoveAllFromCart takes no arguments.
     */
    void trackRemoveFromCart(CartDisplayItem.CartItem cartItem, int index);

    void trackLoyaltyProgramRegistration();

    void trackLoyaltyProgramOpenPointsShop();

    void trackFilterQuotations(String searchTerm, String dateType, String activityType);

    void trackAddToCart(GetShoppingCartResponse.Item item, String contentId, String contentType);

    void trackFendeMexManualProduct();

    void trackResetPassword(String method);

    void trackDeleteSubscription(String requisitionId, String result);

    void trackChangePaymentMethod(String paymentMethod);

    void trackSearch(String searchString, String contentId, String contentType, int numberResults);

    void trackPremiumServiceBooked();

    void trackUploadProfilePicture(String source);

    void trackFendeMexAddToCart(FendeMexArticle fendeMexArticle, String contentType);

    void trackDeleteOrderTemplateDetailItem(String variant, String contentId);

    void trackShare(String contentType, String contentId);

    void trackViewMedia(String contentType, String source, String contentId);

    void trackResetFilter();

    void trackDeleteProfilePicture();

    void trackFilterBranchList(String contentId, String filter, String filterValue, int numberResults);

    void trackUnlockInvoices(String invoiceNumber, String result);

    void trackDeleteOrderTemplate(String name, String contentId);

    void trackProductFilterExpandToggle(String contentId, String filter, String filterValue, int count, boolean expanded);

    void trackLogout();

    void trackCatalogSelect(String contentId);

    void trackContactBranch(String method, String contentId);

    void trackCopyProductNumber(String text);

    void trackReceiptPayment(String paymentMethod, String receiptNumber);

    void trackQrCodeLogin();

    void trackCreateOrderTemplate(String source, String resolveStrategy);

    void trackShippingEdit();

    void trackDisplayAccessories();

    void trackDownloadReceipt(String receiptNumber, String source);

    void trackShippingCreate();

    void trackFendeMexAddCoupon(String coupon);

    void trackAddFilter(String filter, String filterValue);

    /**
     * The map's values are boxed Integer, so an entry may hold null, which a primitive int could
     * not.
     */
    void trackSavePrivacyAdjustments(Map<String, Integer> privacySettings);

    void trackAdjustPrivacySettings();

    void trackFendeMexCostCenterSet(boolean emptied, String costUnitType);

    void trackReceiptDisplayFailed(String receiptNumber, String result);

    void trackDashboardClick(String contentType, String content, String firstSpiritId);

    void trackRemoveFilter(String filter, String filterValue);

    void trackCompanySelection(String oldId, String newId);

    void trackSignUpFailure(boolean newCustomer);

    void trackEnableAllPrivacySettings();

    void trackFendeMexRemoveCoupon(String coupon, String method);

    void trackAddProductToSubscription(String variant, int count, String requisitionId, String result);

    /**
     * Takes a TransferFendeMexOrderTrackingData object, while the failure case
     * trackFendeMexTransferOrderFail takes plant and message strings.
     */
    void trackFendeMexTransferOrder(TransferFendeMexOrderTrackingData transferFendeMexOrderTrackingData);

    /**
     * All three amounts are primitive doubles, so unlike shippingCost in trackPurchase none of
     * them can be null.
     */
    void trackReceiptDisplay(String receiptNumber, double totalValue, double discount, double totalDiscountedValue);

    void trackFeatureAdvertised(String contentId);

    void trackViewBranch(String contentId, String source);

    void trackFeatureSeen(String contentId);

    void trackChangeDeliveryMethod(String deliveryMethod);

    void trackScan(String contentType, String contentId, String scanMode, boolean scanButton);

    /**
     * Both trackBuyBoxToken and trackShopToken put result first, but the second argument differs:
     * source here and contentId there.
     */
    void trackBuyBoxToken(String result, String source);

    void trackLogin(String method, String eventLabel);

    /**
     * shippingCost is a boxed Double and may be null. totalValue is a primitive double and always
     * holds a value. The six String arguments are positional, so their order matters.
     */
    void trackPurchase(GetShoppingCartResponse getShoppingCartResponse, String orderNumber, String affiliation, String customerType, String deliveryMethod, String paymentMethod, String contentType, double totalValue, Double shippingCost, String couponCode);

    void trackFendeMexScan(String contentId, String scanMode);

    void trackShopToken(String result, String contentId);

    /**
     * Takes the chosen language and the device language as two separate strings, in that order.
     */
    void trackLanguageSelect(String language, String deviceLanguage);

    void trackOpenTokenScan(String plant, String topic, String endpoint);

    void trackRemoveFromWishlist(String contentId, String name, String variant, String source);

    void trackRemoveAllFromCart();

    void trackDeleteSubscriptionPosition(String requisitionId, String variant, String result);

    void trackViewProduct(String contentId, String variant, String name);

    void trackRegisterBranchGeofence(String type, String plant);
}
