package app.contract;

import common.MergeListener;

import com.torlera.core.models.presenters.CartMerge;

import java.util.List;

/**
 * Cart screen contract; the nested listeners each have one method, so callers can pass lambdas.
 */
public interface CartView {
  void showEmpty();
  void showRetry();
  void showLines(List objects);
  void showItemDetails(String s, String s2, String s3, String s4, String s5, String s6);
  void showCartTotals(String s, String s2, String s3);
  void showSpinner();
  void hideSpinner();
  void showSubtitle(String s);
  void showTitle(String s);
  void clearCart();
  void showBanner(String s);
  void showStatus(String s);
  void showLine(String s, String s2, String s3, String s4);
  void openCheckout();
  void showWarning(String s);
  void finish();
  void setEmptyState(boolean b);
  /**
   * Four same-typed flags: swapping arguments compiles silently, so keep the order in sync with
   * callers.
   */
  void setButtons(boolean b, boolean b1, boolean b2, boolean b3);
  void showToast(String s);
  void showMerge(List objects, String s, String s2, String s3, MergeListener mergeListener);
  void showHint(String s);
  void showSuccess();
  void confirmMerge(CartMerge cartMerge, ConfirmListener confirmListener);
  void showChoice(String s, String s2, DismissListener dismissListener);
  interface DismissListener {
    void onDismiss();
  }
  interface ConfirmListener {
    void run();
  }
}
