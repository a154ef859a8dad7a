package com.torlera.core.presenters;

import app.support.ProductDetailState;

import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

import java.util.List;
import java.util.Map;

/**
 * Display operations a presenter calls on a product-detail view. It also inherits everything from
 * BaseView.
 */
public interface ProductDetailView4 extends BaseView {

    void showAvailability(String productNumber, String ean, String sourceLabel, boolean showCatalog);

    /**
     * Receives two price strings, a unit, a volume-pricing count and the detail state in one call.
     */
    void showProductState(String displayPrice, String displayPrice2, String displayuom, int volumePricing, ProductDetailState state);

    void showState(ProductDetailState state);

    void showCategory(String productNumber);

    /**
     * The unit data is passed as a QuantityUnit alongside the product number and volume pricing.
     */
    void showQuantity(String productNumber, int volumePricing, QuantityUnit quantityUnits);

    void showImages(List imagepath);

    void showPrice(String displayPrice, String displayuom);

    /**
     * The last argument is an untyped Map, so the caller and the view must agree on its entry
     * types.
     */
    void showAttributes(String attributes1, String attributes2, Map items);

    void showBrand(String category);

    void showEmpty();

    void showDeliveryInfo(String productNumber, String ean, String sourceLabel, String displayPrice, int volumePricing);

    void clearContent();

    void showDownloads(List catagoryAttributes, String currentLanguage);

    void showButton(BetterProductDetailDisplayItem.Button.ButtonActionType actionType, String title);

    void showSection(String itemIdentifier, BetterProductDetailDisplayItem.TitleDescriptionDisplayItem title);

    void showLink(String itemIdentifier, String title);

    /**
     * The second argument is a boolean flag, even though it is named like a price.
     */
    void showFavorite(String productNumber, boolean displayPrice);

    void showStock(String productNumber, String ean, String sourceLabel, int quantity, boolean displayPrice);

    void showDocuments(List attributes, int imagepath, String message, String message2);

    void showRecommendation(Recommendation displayPrice);

    void showContact(ProductDetailDisplayItem.ContactPoint title, String message, String message2);
}
