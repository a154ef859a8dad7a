/*
 * Declares the dashboard screen contract, adding to DateRangeView operations for banners, grouped
 * and sectioned items, product variants, sorting, links, deeplinks, downloads, a scanner launch
 * and four loading indicators: loading, progress, refreshing and shimmer. Callbacks such as
 * PackagingSizeCallback and RecommendationListener are passed in together with the data, so user
 * choices flow back to whoever supplied them.
 */
package app.contract;

import app.support.ProductDetailState;
import app.support.RecommendationListener;

import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.models.views.AccessoryDisplayItem;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.presenters.SearchView.PackagingSizeCallback;

import java.util.List;

public interface DashboardView extends DateRangeView {
  void showBanner(List<String> products, String mediaCode);

  void hideLoading();

  void showVariants(String query, List<PackagingSizeDisplayItem> items, PackagingSizeCallback handler);

  /**
   * Overloaded: this two-string showDetails and the three-string showDetails further down are
   * separate methods, and an implementation must provide both.
   */
  void showDetails(String url, String fileName);

  void showTitle(String title);

  void setRefreshing(boolean show);

  void showSearchHint(String hint);

  void showDashboardItem(DashboardDisplayItem item);

  void showLink(String title, String url);

  /**
   * Receives the group's items together with target tree, fallback, sort and order strings in one
   * call.
   */
  void showGroup(List<DashboardDisplayItem> items, String targetTree, String fallback, String sort,
      String order);

  void navigateToVariations(ProductVariationsNavigationParams params);

  void showLoading();

  void showNotice(String message);

  void showProgress();

  void showMessage(String errorMessage);

  void showBanners(List<DashboardDisplayItem> items);

  void showEmpty();

  /**
   * showErrorMessage and showError share the same single-String signature, so callers must pick
   * the intended name; neither one overloads the other.
   */
  void showErrorMessage(String errorTextRefId);

  void close();

  void showAlert(String title, String message);

  void showSection(String targetTree, String fallback, List<GetDashboardResponse.Parameter> items, String jdoc);

  void showError(String errorTextRefId);

  void showFilter(ProductDetailState state);

  /**
   * The filtered accessories arrive with a RecommendationListener, through which a selection is
   * reported back.
   */
  void showSorting(List<AccessoryDisplayItem> filtered, RecommendationListener handler);

  void showDetails(String catalogId, String categoryId, String mediaCode);

  void showOffer(String details, String url, String link);

  void showInfo(String details, String url);

  void openDeeplink(String deeplink);

  void showShimmer(String message);

  void hideShimmer();

  void openScanner();

  void showUrl(String url);

  void startDownload(String url, String fileName);
}
