/*
 * Declares two calls: clear the text and show a hint String.
 */
package app.contract;

public interface TextInputView {
  void clearText();
  void showHint(String s);
}
