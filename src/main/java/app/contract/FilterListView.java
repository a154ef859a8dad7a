/*
 * Extends OrderFilterView, so implementers must also provide its hideLoading, showFilters,
 * three-String showRange, applyFilters and clearFilters. This interface adds showLoading and
 * hideProgress alongside the inherited hideLoading.
 */
package app.contract;

import app.support.ProductDetailState;

import com.torlera.core.models.views.ModelFilterItem;

import java.util.List;

public interface FilterListView extends OrderFilterView {
  void showSelection(List objects);
  void showForm(ProductDetailState productDetailState);
  void showLoading();
  void hideProgress();
  void showError(String s);
  void showValues(List objects);
  void showFilterOptions(List objects);
  /**
   * Takes a String, one ModelFilterItem and a raw List in a single call.
   */
  void showFilterDetail(String s, ModelFilterItem modelFilterItem, List objects);
}
