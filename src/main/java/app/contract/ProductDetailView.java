/*
 * Declares product detail calls plus the inherited showMessage.
 */
package app.contract;

import java.util.List;

public interface ProductDetailView extends MessageView {
  void showImages(List objects);
  void showBrand(String s);
  void showPrice(String icon, String message);
  void showArticle(String s);
  /**
   * The immediate flag follows the message and requisitionId.
   */
  void showStock(String message, String requisitionId, boolean immediate);
  /**
   * Takes four texts, then requisitionId; negativeText comes before positiveText.
   */
  void showSpecs(String title, String message, String negativeText, String positiveText, String requisitionId);
  void showNote(String s);
  void showLoading();
  void hideLoading();
  void finish();
}
