/*
 * Declares the scan screen contract, extending ScanLifecycleView with scan button control,
 * vibration, multi-scan mode, scan results, product lists, prompts and filter state.
 */
package app.contract;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.MultipleProductDisplayItem;
import app.support.ProductDetailState;

import com.torlera.core.models.presenters.ScanMetaData;

import java.util.List;

public interface ScanView extends ScanLifecycleView {
  void showOptions(String title, List<DisplayItem> items, String hint);

  void vibrate();

  void showScanSettings();

  void disableScanButton();

  void showTitle(String title);

  /**
   * Receives the scan metadata together with an int size.
   */
  void showScanResult(ScanMetaData metaData, int size);

  void showAlert(String title, String message);

  void openUrl(String url);

  void clearScanned();

  void showItems(List<MultipleProductDisplayItem> items);

  void enableScanButton();

  void stopScan();

  /**
   * Overloads the no-argument showError from ScanLifecycleView; an implementation provides both.
   */
  void showError(String errorTextRefId);

  void showProgress();

  void showBarcode(String barcode);

  void showWarning(String content);

  void switchToMultiScanMode();

  void hideProgress();

  void showFilter(ProductDetailState state);

  void showDetail(String ref);

  void showConfirm();

  /**
   * The response to the prompt arrives through the nested ResultCallback, whose onResult takes no
   * arguments.
   */
  void showPrompt(String title, String message,
      ResultCallback callback);

  interface ResultCallback {
    void onResult();
  }
}
