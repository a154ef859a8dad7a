package app.contract;

import java.util.List;

/**
 * No hideLoading is declared here, unlike most other view contracts.
 */
public interface DialogView {
  void showDialogDetails(String s, String s2, String s3, String s4);
  void showPair(String s, String s2);
  void showItems(List objects);
  void showMessage(String s);
  void showLoading();
  void dismiss();
  void showTitle(String s);
}
