/*
 * Declares service screen calls plus showMessage: a raw service List, a title pair, a form, retry
 * and finish.
 */
package app.contract;

import app.support.ProductDetailState;

import java.util.List;

public interface ServiceView extends MessageView {
  void showServices(List objects);
  void showPair(String title, String subtitle);
  void showForm(ProductDetailState productDetailState);
  void showRetry();
  void finish();
}
