/*
 * Declares a two-method contract: close the screen or show a titled dialog.
 */
package app.contract;

public interface ConfirmView {
  void close();

  void showDialog(String title, String message);
}
