/*
 * Declares a contact list screen's calls: list, loading, error and empty states. It also offers
 * two dialogs that report back through the nested listeners. The confirm form has a checkbox and
 * yields a boolean, and the contact form yields a String.
 */
package app.contract;

import app.support.ProductDetailState;
import com.torlera.core.models.views.approvaldetail.ApprovalDetailDisplayItem;

import java.util.List;

public interface ContactView {
  void showLoading();
  void hideLoading();
  void showContacts(List<ApprovalDetailDisplayItem> objects);
  void showNote(String s);
  void showError(String s);
  void showEmpty();
  void showForm(ProductDetailState productDetailState);
  void finish();
  void showPair(String acceptText, String denyText);
  void showRetry();
  void clearForm();
  void showStatus(String plant, String source);
  void showTitle(String s);
  void showInfo(String title, String message);
  /**
   * Takes five positional Strings before the listener; BooleanListener receives the dialog's
   * boolean result.
   */
  void showConfirmForm(String title, String message, String checkboxText, String positiveText, String negativeText, ContactView.BooleanListener booleanListener);
  void showContactForm(String title, String placeholder, String hint, String sendText, String cancelText, ContactView.StringListener stringListener);
  /**
   * Each nested listener has one method, so either can be given as a lambda.
   */
  interface BooleanListener {
    void onResult(boolean b);
  }
  interface StringListener {
    void onResult(String s);
  }
}
