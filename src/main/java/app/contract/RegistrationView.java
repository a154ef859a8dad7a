/*
 * Declares registration screen calls plus showMessage. It has both showLoading and startLoading,
 * and both showDialog and showDialogWith, which adds addressId and addressSource Strings.
 */
package app.contract;

import com.torlera.core.models.views.ShippingAddressOverviewDisplayItem;
import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface RegistrationView extends MessageView {
  void showLoading();
  void hideLoading();
  void showSuccess();
  void showError(ErrorText btErrorView);
  void showDialog(DialogText dialogView);
  void showEmail(String s);
  void showPassword(String s);
  void showNote(String s);
  /**
   * Takes the same DialogText as showDialog, followed by two Strings in a fixed order.
   */
  void showDialogWith(DialogText dialogText, String addressId, String addressSource);
  void showResults(List<ShippingAddressOverviewDisplayItem> objects);
  void clearForm();
  void startLoading();
}
