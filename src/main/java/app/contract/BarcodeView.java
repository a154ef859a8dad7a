/*
 * Declares three calls: show a code String, and show or hide a scanner.
 */
package app.contract;

public interface BarcodeView {
  void showCode(String s);
  void showScanner();
  void hideScanner();
}
