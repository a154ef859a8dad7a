/*
 * Declares a dashboard list display with loading, progress, filter state, plain messages and
 * errors given by a text reference id.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

public interface DashboardListView {
  void showLoading();

  void showList(List items);

  void showProgress();

  void showFilter(ProductDetailState state);

  void showMessage(String string);

  void showError(String errorTextRefId);

  void hideProgress();
}
