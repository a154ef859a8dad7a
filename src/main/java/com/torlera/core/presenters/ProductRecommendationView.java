package com.torlera.core.presenters;

import com.torlera.core.models.views.ModelDisplayItem;
import com.torlera.core.models.views.ProductDetailDisplayItem;
import com.torlera.core.models.views.Recommendation;

import java.util.List;

/**
 * View callbacks for product recommendations. showProductList takes a raw List, so element types
 * are not checked at compile time.
 */
public interface ProductRecommendationView extends BaseView {
    void showModelItem(ModelDisplayItem detail);
    void showDetail(String title, String description);
    void showDialog(String title, String message, String okTitle);
    void showMessage(String message);
    void showError(String message);
    void showProductList(List list, int position, String about);
    void showRecommendation(Recommendation recommendation);
    void showContactPoint(ProductDetailDisplayItem.ContactPoint contactPoint, String subject);
}
