package app.contract;

import app.support.ProductDetailState;

import java.util.List;

/**
 * Combines MessageView2 and LoadingView, and still declares showLoading and hideLoading directly.
 */
public interface ShopView extends MessageView2, LoadingView {
  void showShops(List objects);
  void showStatus(String s, String s2);
  void showEmpty();
  void showSubtitle(String s);
  void showForm(ProductDetailState productDetailState);
  void showLoading();
  void hideLoading();
  void showPair(String s, String s2);
  void showError(String s);
}
