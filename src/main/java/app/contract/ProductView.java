/*
 * Declares a product display on top of PresentableView, with details, variants, loading, error,
 * success and cart clearing.
 */
package app.contract;

import callbacks.MergeListener;

import com.torlera.core.models.views.DisplayItem;

import java.util.List;

public interface ProductView extends PresentableView {
  void showDetails();

  void hideProgress();

  void clearCart();

  void showLoading();

  void showError();

  /**
   * Bundles the items, catalog id, catalog version, an info string and a MergeListener into one
   * navigation call.
   */
  void navigateToCheckout(List<DisplayItem> items, String catalogId, String catalogVersion,
      String info, MergeListener listener);

  void showAlert(String title, String message);

  void showSuccess();

  void showVariants(List<DisplayItem> variants);
}
