/*
 * Declares a profile display: user name, progress, messages, alerts and dialogs.
 */
package app.contract;

public interface ProfileView {
  void showName(String username);

  void showProgress();

  void showMessage(String message);

  void showAlert(String title, String message);

  void showDialog(String title, String message);
}
