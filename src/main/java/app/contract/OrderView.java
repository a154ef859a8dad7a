/*
 * Declares an order display with retry, progress, messages, alerts, warnings, dialogs, clearing
 * and closing.
 */
package app.contract;

import java.util.List;

public interface OrderView {
  /**
   * Takes the items, the order number, two boolean flags and a latest string in one call.
   */
  void showOrder(List items, String orderNumber, boolean limit, boolean remove,
      String latest);

  void showRetry();

  void showProgress();

  void hideProgress();

  void clearItems();

  void showMessage(String message);

  void showAlert(String title, String message);

  void showEmpty();

  void showWarning(String message);

  void close();

  void showDialog(String title, String message);
}
