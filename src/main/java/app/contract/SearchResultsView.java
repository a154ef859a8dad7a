/*
 * Declares a search results display: query, suggestion results, packaging-size variants with a
 * callback, sorting with a RecommendationListener, filter state, promos, refresh and
 * search-enabled toggles, progress and errors.
 */
package app.contract;

import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.AccessoryDisplayItem;
import com.torlera.core.models.views.SearchSuggestionDisplayItem;
import app.support.ProductDetailState;
import app.support.RecommendationListener;

import com.torlera.core.presenters.SearchView.PackagingSizeCallback;

import java.util.List;

public interface SearchResultsView {
  void showQuery(String query);

  void showEmpty();

  void showVariants(String query, List<PackagingSizeDisplayItem> items, PackagingSizeCallback handler);

  void setRefreshing(boolean visible);

  void showTitle(String title);

  void showProgress();

  void showMessage(String message);

  void showAlert(String title, String message);

  void setSearchEnabled(boolean search);

  /**
   * showDetails and showPromo share a three-string signature, so the compiler cannot catch swapped
   * arguments.
   */
  void showDetails(String details, String url, String link);

  void showFilter(ProductDetailState state);

  void showError(String errorTextRefId);

  void showSorting(List<AccessoryDisplayItem> filtered, RecommendationListener handler);

  void showPromo(String title, String url, String link);

  void showResults(List<SearchSuggestionDisplayItem> items);

  /**
   * Two-string variant with the same signature as DashboardView.showInfo.
   */
  void showInfo(String details, String url);
}
