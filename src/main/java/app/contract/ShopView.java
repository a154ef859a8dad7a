package app.contract;

import app.support.ProductDetailState;

import java.util.List;

/**
 * Combines MessageView2 and LoadingView, and still declares showLoading and hideLoading directly.
 */
public interface ShopView extends MessageView2, LoadingView {
  void showShops(List objects);
  void showStatus(String title, String message);
  void showEmpty();
  void showSubtitle(String s);
  void showForm(ProductDetailState productDetailState);
  void showLoading();
  void hideLoading();
  void showPair(String url, String fileName);
  void showError(String s);
}
