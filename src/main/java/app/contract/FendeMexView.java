/*
 * Declares the scanning screen contract for FendeMex articles, extending ScanLifecycleView with
 * barcode and article display, scan mode, counts, amount picking, confirmation and option panels.
 */
package app.contract;

import app.support.AmountSelectionListener;

import com.torlera.core.models.presenters.FendeMexScanMode;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.FendeMexArticle;

public interface FendeMexView extends ScanLifecycleView {
  void setCount(int count);

  /**
   * The confirmation outcome comes back through the nested ConfirmCallback and not through a
   * return value.
   */
  void showConfirmDialog(String material, String code, ConfirmCallback callback);

  void closeKeyboard();

  void showScanner();

  void showAmountPicker(AmountPickerDisplayItem item, AmountSelectionListener listener);

  void clearScanned();

  void startScan();

  void showDetails(String material, String code);

  void showProgress();

  void showErrorMessage(String message);

  /**
   * Receives singular and plural text along with the quantity, leaving the choice of wording to
   * the implementation.
   */
  void showItemAdded(int quantity, String singular, String plural);

  void hideProgress();

  void showEmptyState();

  void showBarcode(String barcode);

  void setScanMode(FendeMexScanMode mode);

  /**
   * Overloads the no-argument showError inherited from ScanLifecycleView; an implementation must
   * provide both.
   */
  void showError(String code);

  void showArticle(FendeMexArticle item, String position);

  void showErrorText(ErrorText errorText);

  void showRetryButton();

  void showWarning(String title, String message);

  void showPrompt(String material, String code);

  void showOptions(String code, String position, boolean material);

  void hideOptions();

  /**
   * Has a single method, so a lambda can implement it.
   */
  interface ConfirmCallback {
    void onConfirm();
  }
}
