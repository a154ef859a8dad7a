package app.contract;

import app.support.ProductDetailState;

import java.util.List;

/**
 * Form state comes as a ProductDetailState; fields arrive as a raw List.
 */
public interface ProfileFormView {
  void showForm(ProductDetailState productDetailState);
  void showPair(String s, String s2);
  void showFields(List objects);
  void showTotals(String s, String s2, String s3);
}
