/*
 * Declares a receipt display fed raw image bytes, a URL, or an item list with its order number.
 */
package app.contract;

import java.util.List;

public interface ReceiptView {
  void showImage(byte[] data);

  void showUrl(String url);

  void showProgress();

  void showList(List items, String orderNumber);

  void showMessage(String message);
}
