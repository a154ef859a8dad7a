/*
 * Declares what a presenter can tell a login screen to do: show hint and button texts, enable or
 * disable inputs, show results, banners and dialogs, or finish. The presenter decides what to
 * show; the view renders it and reports back through the listeners it was passed.
 */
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
  /**
   * Raw List, so the element type is not checked and implementations have to cast.
   */
  void showLines(List objects);
  /**
   * Six strings in a fixed order; swapping two of them still compiles.
   */
  void showTexts(String customerIdHint, String partnerIdHint, String mobileNumberHint, String userNameHint, String passwordHint, String loginButtonText);
  void showRegistration(String title, String subtitle, String buttonText);
  void hideRegistration();
  void disableInputs();
  void showCompanyLogo(String s);
  void openUrl(String s);
  void clearCart();
  void showBanner(String s);
  void showStatus(String s);
  void showLine(String customerId, String partnerId, String mobilePhone, String userName);
  void enableInputs();
  void showCountryCallingCode(String s);
  void finish();
  void setEmptyState(boolean b);
  /**
   * Four same-typed flags: swapping arguments compiles silently, so keep the order in sync with
   * callers.
   */
  void showLoginFields(boolean showCustomer, boolean showPartner, boolean showMobile, boolean showUserName);
  void showLoginSuccess(String s);
  /**
   * The MergeListener comes from the callbacks package, not from the listeners nested here.
   */
  void showLanguageSelection(List supportedLanguages, String companyCode, String headerText, String cancelText, MergeListener mergeListener);
  void showHint(String s);
  void showSuccess();
  /**
   * The ConfirmListener is the only callback passed with the merge prompt.
   */
  void confirmMerge(CartMerge cartMerge, ConfirmListener confirmListener);
  /**
   * dismissListener is passed in the same call as the dialog texts.
   */
  void showDialog(String title, String message, DismissListener dismissListener);
  interface DismissListener {
    void onDismiss();
  }
  interface ConfirmListener {
    void onConfirm();
  }
}
