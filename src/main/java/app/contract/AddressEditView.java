/*
 * Declares the screen calls an implementer must accept; showForm takes four positional Strings
 * plus a ConfirmationListener.
 */
package app.contract;

import common.ConfirmationListener;

public interface AddressEditView {
  void showForm(String s, String s2, String s3, String s4, ConfirmationListener confirmationListener);
  void showError(String s);
  void showEmpty4();
}
