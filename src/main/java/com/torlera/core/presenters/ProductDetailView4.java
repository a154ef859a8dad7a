/*
 * Callbacks from a product detail screen covering filters, cart additions, quantities, media,
 * recommendations, related products and contact points. Most calls carry the identifiers they
 * concern, such as product number, category id, media code or EAN, rather than relying on state
 * held by the presenter.
 */
package com.torlera.core.presenters;

import app.support.ProductDetailState;

import com.torlera.core.models.services.helpers.QuantityUnit;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

import java.util.List;
import java.util.Map;

/**
 * What the product detail screen asks of its presenter, besides BaseView.
 */
public interface ProductDetailView4 extends BaseView {

    void onFilterSelected(String filterName, String filterValue, String categoryId, boolean selected);

    /**
     * Receives a number in three forms, its title, displayed value and raw value, together with a
     * quantity and the current detail state.
     */
    void onOrderHistoryClicked(String numberTitle, String numberValue, String numberRaw, int quantity, ProductDetailState state);

    void onAddToCartClicked(ProductDetailState state);

    void onSubscriptionsRequested(String brandName);

    /**
     * An amount request names the article by EAN and gives the unit the amount is counted in.
     */
    void onAmountRequested(String ean, int amount, QuantityUnit quantityUnit);

    void onSelectedIndexChanged(List displayItems);

    void onModelOrProductSelected(String modelNumber, String productNumber);

    void onVariationsClicked(String categoryId, String brandCode, Map filterMap);

    void onCopyClicked(String itemNumber);

    void onFooterRequested();

    void onAddToCart(String ean, String productNumber, String categoryId, String mediaCode, int amount);

    void onRetryClicked();

    void onScalePricesClicked(List scalePrices, String productNumber);

    void onButtonClicked(BetterProductDetailDisplayItem.Button.ButtonActionType actionType, String categoryId);

    void onDescriptionActionClicked(String categoryId, BetterProductDetailDisplayItem.TitleDescriptionDisplayItem item);

    void onRelatedProductClicked(String categoryId, String productId);

    void onFavoriteToggled(String productNumber, boolean favorite);

    /**
     * Carries whether the product is available alongside the new quantity.
     */
    void onQuantityChanged(String productNumber, String mediaCode, String categoryId, int quantity, boolean available);

    void onMediaClicked(List displayItems, int position, String categoryId, String productNumber);

    void onRecommendationOpened(Recommendation recommendation);

    void onContactPointClicked(ProductDetailDisplayItem.ContactPoint contactPoint, String productNumber, String mediaCode);
}
