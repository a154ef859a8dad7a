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
  void showPair(String s, String s2);
  void showRetry();
  void clearForm();
  void showStatus(String s, String s2);
  void showTitle(String s);
  void showInfo(String s, String s2);
  /**
   * Both form variants take five strings and differ only in the listener, which reports a boolean
   * or a string.
   */
  void showConfirmForm(String s, String s2, String s3, String s4, String s5, ContactView.BooleanListener booleanListener);
  void showContactForm(String s, String s2, String s3, String s4, String s5, ContactView.StringListener stringListener);
  /**
   * Single-method listeners, so lambdas can be passed.
   */
  interface BooleanListener {
    void onResult(boolean b);
  }
  interface StringListener {
    void onResult(String s);
  }
}
