package com.torlera.core.presenters;

import app.support.ProductDetailState;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

/**
 * View callbacks for the product detail screen, on top of the BaseView methods.
 * showQuantity and showStock take plain integer counts.
 */
public interface ProductDetailView2 extends BaseView {
    void showLoading();
    void hideLoading();
    void showEmptyState();
    void showProductImage(ProductDetailState image);
    void showPackagingSize(PackagingSizeDisplayItem packagingSizeDisplayItem);
    void showProductDetail(ProductDetailDisplayItem productDetailDisplayItem);
    void showAvailability();
    void hideAvailability();
    void onPause();
    void showRecommendationItem(Recommendation recItem);
    void showQuantity(int quantity);
    void showAddToCart();
    void showDisplayItem(DisplayItem detail);
    void showContact(ProductDetailDisplayItem.ContactPoint contactPoint);
    void showStock(int quantity);
    void showTitle(String itemID);
    void showFavoriteState();
}
