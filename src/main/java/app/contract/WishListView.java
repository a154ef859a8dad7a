/*
 * Declares wish list calls plus showMessage: a raw wish List, a single wish, an empty message, a
 * note and status texts.
 */
package app.contract;

import java.util.List;

public interface WishListView extends MessageView {
  void showWishes(List objects);
  void showWish(String s);
  void showEmptyMessage(String s);
  void showNote(String s);
  void hideLoading();
  void showStatus(String title, String message, String buttonText);
}
