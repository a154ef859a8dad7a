package app.contract;

import callbacks.MergeListener;

import com.torlera.core.models.presenters.CartMerge;

import java.util.List;

/**
 * Login screen contract; the nested listeners each have one method, so callers can pass lambdas.
 */
public interface CartView2 {
  void showEmpty();
  void showRetry();
  void showLines(List objects);
  void showTexts(String s, String s2, String s3, String s4, String s5, String s6);
  void showRegistration(String s, String s2, String s3);
  void hideRegistration();
  void disableInputs();
  void showCompanyLogo(String s);
  void openUrl(String s);
  void clearCart();
  void showBanner(String s);
  void showStatus(String s);
  void showLine(String s, String s2, String s3, String s4);
  void enableInputs();
  void showCountryCallingCode(String s);
  void finish();
  void setEmptyState(boolean b);
  /**
   * Four same-typed flags: swapping arguments compiles silently, so keep the order in sync with
   * callers.
   */
  void showLoginFields(boolean b, boolean b1, boolean b2, boolean b3);
  void showLoginSuccess(String s);
  void showLanguageSelection(List objects, String s, String s2, String s3, MergeListener mergeListener);
  void showHint(String s);
  void showSuccess();
  void confirmMerge(CartMerge cartMerge, ConfirmListener confirmListener);
  void showDialog(String s, String s2, DismissListener dismissListener);
  interface DismissListener {
    void onDismiss();
  }
  interface ConfirmListener {
    void onConfirm();
  }
}
