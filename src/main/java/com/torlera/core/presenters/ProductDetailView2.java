package com.torlera.core.presenters;

import app.support.ProductDetailState;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

/**
 * View callbacks for the product detail screen, on top of the BaseView methods.
 * setAmount takes the amount and openMedia the position of the media.
 */
public interface ProductDetailView2 extends BaseView {
    void loadSubscriptions();
    void reload();
    void toggleFavorite();
    void loadProduct(ProductDetailState image);
    void selectPackagingSize(PackagingSizeDisplayItem packagingSizeDisplayItem);
    void onDetailItemClicked(ProductDetailDisplayItem productDetailDisplayItem);
    void copyProductNumber();
    void removeFromFavorites();
    void onPause();
    void openRecommendation(Recommendation recItem);
    void setAmount(int quantity);
    void showAddToCart();
    void openModel(DisplayItem detail);
    void showContact(ProductDetailDisplayItem.ContactPoint contactPoint);
    void openMedia(int quantity);
    void addArticleToCart(String itemID);
    void shareProduct();
}
