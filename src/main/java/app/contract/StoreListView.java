/*
 * Declares a store list display on top of MessageView: list items, alerts, and URL, email, map and
 * phone actions.
 */
package app.contract;

import java.util.List;

public interface StoreListView extends MessageView {
  void showAlert(String title, String message);

  void openUrl(String url);

  void composeEmail(String email);

  void showMap(String address);

  void dialPhone(String phone);

  void showStoreList(List displayItems);

  /**
   * Overloads the one-string showMessage, which StoreListFragment also implements.
   */
  void showMessage(String title, String message);
}
