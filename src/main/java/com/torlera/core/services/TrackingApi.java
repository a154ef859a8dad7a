package com.torlera.core.services;

import com.torlera.core.models.presenters.TransferFendeMexOrderTrackingData;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.FendeMexArticle;

import java.util.List;
import java.util.Map;

/**
 * Every method returns void, so callers never learn whether an event was recorded.
 */
public interface TrackingApi {

    void trackAction(String verb, String object, String scope, int intensifier);

    void trackPair(String key, String value);

    void trackQuad(String tag, String name, String category, String value);

    void trackFeatureAdvertised(String featureId);

    void trackStarted();

    /**
     * Has the same parameter shape as trackQuad. Only the method name separates them, so choose by
     * intent.
     */
    void trackQuadAlt(String tag, String name, String category, String value);

    void trackFinished();

    void trackPage(String path);

    void trackKeyValue(String key, String value);

    void trackTriple(String a, String b, String c);

    void trackCancelled();

    void trackScreen(String path);

    void trackTextTriple(String a, String b, String c);

    void trackNavigationIndex(String tag, String name, String nav, int index);

    void trackNavigationFlag(String tag, String name, String nav, boolean flag);

    void trackList(List<String> items, String group);

    void trackObject(String tag, Object extra, String id);

    void trackSectionAction(String section, String action, int count);

    void trackSection(String section);

    void setFlag(boolean flag);

    void trackFavorite(String favorite, String action, String id, int count);

    void trackTagValue(String tag, String value);

    void trackTag(String tag, String value);

    void trackView(String path);

    void trackLabel(String tag, String value);

    void trackDismissed();

    void trackNavigation(String path);

    void trackBanner(String tag, String name, String banner);

    void trackCart(GetShoppingCartResponse cart);

    void trackMaterialGroup(String belegid, String materialgruppe, String artikelid);

    /**
     * position is an int index given by the caller. Nothing here says whether it counts from zero
     * or one.
     */
    void trackCartItem(CartDisplayItem.CartItem item, int position);

    void trackConfirmed();

    void trackRefreshed();

    void trackStringTriple(String a, String b, String c);

    void trackCartEntry(GetShoppingCartResponse.Item item, String orderName, String checkoutType);

    void trackShown();

    void trackLink(String path);

    void trackToast(String toast, String value);

    void trackDeepLink(String path);

    /**
     * totalValue is an int, so any fractional amount has to be converted before the call.
     */
    void trackOrderValue(String number, String currency, String customerNumber, int totalValue);

    void trackHidden();

    void trackName(String name);

    void trackScanArticle(FendeMexArticle article, String orderName);

    void trackPathStatus(String path, String status);

    void trackOrderSection(String section, String orderName);

    void trackStoreEvent(String event, String number, String store);

    void trackOpened();

    void trackClosed();

    void trackCategoryCount(String category, String value, String number, int count);

    void trackText(String path, String text);

    void trackPathAction(String path, String action);

    void trackArticleCount(String category, String section, String article, int count, boolean flag);

    void trackCompleted();

    void trackPageError(String path);

    void trackDetails(String title, String details);

    void trackFeatureSeen(String featureId);

    void trackPathId(String path, String id);

    void trackSkipped();

    void trackSectionInfo(String section, String info);

    void trackRetried();

    void trackReset();

    void trackPageId(String page, String id);

    void trackExpanded();

    void trackPageReload(String path);

    void trackProperty(String key, String value);

    /**
     * Takes all key-value pairs at once, unlike trackPair and trackKeyValue, which take a single
     * pair.
     */
    void trackMap(Map<String, String> data);

    void trackCollapsed();

    void trackFlag(boolean flag, String id);

    void trackSectionPage(String section, String page);

    void trackPayment(String page, String orderId, String paymentMethod);

    void trackTagText(String tag, String bcText);

    void trackPageEvent(String page, String event);

    /**
     * Sits beside setFlag with the same signature. Keep the two apart by name when wiring.
     */
    void setEnabled(boolean flag);

    void trackFailed();

    void trackLogin(String method, String eventLabel);

    void trackOrder(String orderNr, int itemCount, String itemId, String customerNr);

    void trackTransfer(TransferFendeMexOrderTrackingData data);

    /**
     * The counts are doubles, so fractional quantities can be passed. Callers holding ints get a
     * widening conversion.
     */
    void trackArticleValues(String id, double articleCount, double itemCount, double price);

    void trackSectionOpened(String section);

    void trackRequest(String req, String reqId);

    void trackShare(String path);

    void trackSearch(String path);

    void trackReceipt(String name, String receiptDate, String detail, boolean isEnabled);

    void trackPageAction(String path, String action);

    void trackRequisition(String path, String requisition);

    /**
     * discount is a boxed Double and may be null. amount is a primitive double and always holds a
     * value. The six unnamed String arguments are positional, so their order matters.
     */
    void trackCartTotals(GetShoppingCartResponse cart, String p2, String p3, String p4, String p5, String p6, String p7, double amount, Double discount, String text);

    void trackPageView(String path, String pageId);

    void trackViewAction(String path, String action);

    void trackStatus(String path, String status);

    void trackCategoryText(String path, String category, String text);

    void trackSku(String path, String vendor, String group, String sku);

    void trackSelected();

    void trackToken(String category, String action, String token);

    void trackVendorGroup(String path, String vendor, String group);

    void trackVendor(String path, String vendor);
}
