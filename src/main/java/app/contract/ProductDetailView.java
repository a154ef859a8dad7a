package app.contract;

import java.util.List;

/**
 * Extends MessageView, so detail screens must also implement showMessage for plain feedback.
 */
public interface ProductDetailView extends MessageView {
  void showImages(List objects);
  void showBrand(String s);
  void showPrice(String s, String s2);
  void showArticle(String s);
  void showStock(String s, String s2, boolean b);
  void showSpecs(String s, String s2, String s3, String s4, String s5);
  void showNote(String s);
  void showLoading();
  void hideLoading();
  void finish();
}
