/*
 * Declares a product variations display: variants with a PackagingSizeCallback, navigation with
 * ProductVariationsNavigationParams, sorting with a RecommendationListener, filter state,
 * progress, messages and errors.
 */
package app.contract;

import app.support.ProductDetailState;
import app.support.RecommendationListener;

import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.presenters.SearchView.PackagingSizeCallback;

import java.util.List;

public interface ProductVariationsView {
  /**
   * Unlike DashboardView.showVariants, the items here are a raw List.
   */
  void showVariants(String query, List items, PackagingSizeCallback handler);

  void navigateToVariations(ProductVariationsNavigationParams params);

  void showProgress();

  void showMessage(String errorMessage);

  void showAlert(String title, String message);

  void showError(String code);

  void showFilter(ProductDetailState state);

  void showSorting(List filtered, RecommendationListener handler);

  void showDetails(String url, String link, String s);
}
