/*
 * Declares a single call, showMessage, which many other views here inherit.
 */
package app.contract;

public interface MessageView {
  void showMessage(String s);
}
