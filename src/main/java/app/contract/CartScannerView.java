/*
 * Declares a broad set of display operations for a cart scanning screen: camera and flash control,
 * loading and progress states, dialogs, alerts, labels, summary lines, grid and list layouts, and
 * option panels. Every method returns void, so each call is a one-way instruction to the
 * implementation.
 */
package app.contract;

import app.support.ProductDetailState;

public interface CartScannerView {
  void showCamera();

  void hideCamera();

  void showFlash();

  void showHelp();

  void showMessage(String message);

  /**
   * Takes a company id, a country ISO code and a String array of filters as separate arguments.
   */
  void showPermission(String companyId, String countryISO, String[] filters);

  void onConfirm();

  void showLabel(String s);

  void hideKeyboard();

  void showEmpty();

  void close();

  void showRetry();

  void showSuccess();

  void showAlert(String title, String message);

  void pauseScanning();

  void hideLoading();

  void showWarning(String warning);

  void showLoading();

  void hideProgress();

  void clearInput();

  void showDialog(String title, String message);

  void showProgress();

  void showPrice(String price);

  void showFilter(ProductDetailState state);

  /**
   * Has the same four-string signature as FendeMexCartView.showOrderDetails and
   * FendeMexCheckoutView.showDetails.
   */
  void showDetails(String s, String orderNumber, String orderDate, String status);

  void showNext();

  void showSummary();

  void showTitle(String title);

  void showOptions();

  void hideOptions();

  void showCode(String code);

  void showSelection(String s, boolean checked);

  void showImage(String image);

  void showLink(String link);

  void showSuccessMessage();

  void showSubtitle(String subtitle);

  void showList();

  void showNote(String note);

  void showSummaryLine(String catalogId, String categoryId, String mediaCode);

  void showGrid();

  void showInfo(String show, String hide);

  void hideGrid();
}
