package app.contract;

import app.support.ProductDetailState;

import java.util.List;

/**
 * Extends MessageView; form state arrives as a ProductDetailState.
 */
public interface ServiceView extends MessageView {
  void showServices(List objects);
  void showPair(String s, String s2);
  void showForm(ProductDetailState productDetailState);
  void showRetry();
  void finish();
}
