/*
 * Declares form, pair, raw field List and three-String totals calls for a profile screen.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

public interface ProfileFormView {
  void showForm(ProductDetailState productDetailState);
  void showPair(String title, String message);
  void showFields(List objects);
  void showTotals(String title, String description, String imageUrl);
}
