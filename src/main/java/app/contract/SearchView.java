/*
 * Declares a basic search display: results as a raw List, a no-results state, query text,
 * progress, messages and filter state.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

public interface SearchView {
  void showResults(List items);

  void showNoResults();

  void showProgress();

  void showQuery(String query);

  void showMessage(String message);

  void hideProgress();

  void showFilter(ProductDetailState state);
}
