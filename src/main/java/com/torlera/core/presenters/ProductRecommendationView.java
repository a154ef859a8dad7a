package com.torlera.core.presenters;

import com.torlera.core.models.views.ModelDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

import java.util.List;

/**
 * Presenter contract of the model detail screen. openImages takes a raw List, so element types
 * are not checked at compile time.
 */
public interface ProductRecommendationView extends BaseView {
    void showModelItem(ModelDisplayItem detail);
    void loadModel(String categoryNumber, String modelNumber);
    void openVariations(String categoryId, String catalogId, String mediaCode);
    void shareModel(String categoryNumber);
    void trackScreen(String productNumber);
    void openImages(List list, int position, String categoryNumber);
    void openRecommendation(Recommendation recommendation);
    void openContactPoint(ProductDetailDisplayItem.ContactPoint contactPoint, String modelNumber);
}
