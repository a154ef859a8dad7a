/*
 * Declares variation screen calls. showVariations takes two raw Lists, models and image URLs,
 * which callers pass side by side.
 */
package app.contract;

import com.torlera.core.models.presenters.ProductVariationsNavigationParams;

import java.util.List;

public interface VariationView {
  void showVariations(List models, List imageUrls);
  void showSelection(List objects, int i);
  void showTitle(String s);
  void showError(String s);
  void showSku(String s);
  void openVariations(ProductVariationsNavigationParams productVariationsNavigationParams);
  void showNote(String s);
  void showLoading();
  void hideLoading();
  void showHint(String s);
  /**
   * Takes productNumber first and mediaCode second, both Strings.
   */
  void showPair(String productNumber, String mediaCode);
}
