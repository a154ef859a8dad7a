/*
 * Declares a cart list display: items as a raw List, empty, loading and progress states, messages,
 * alerts and closing.
 */
package app.contract;

import java.util.List;

public interface CartView {
  void showItems(List items);

  void showEmpty();

  void hideLoading();

  void showProgress();

  void showMessage(String message);

  void close();

  void showAlert(String title, String message);
}
