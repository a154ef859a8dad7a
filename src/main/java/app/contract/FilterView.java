/*
 * Declares filter screen calls. showFilters takes a raw List, and showRange takes four positional
 * Strings whose order the compiler cannot check.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

public interface FilterView {
  void showFilters(List objects);
  void showError(String s);
  void clearFilters();
  void applyFilters();
  void showForm(ProductDetailState productDetailState);
  void showRange(String manufacturer, String model, String buildDate, String type);
}
