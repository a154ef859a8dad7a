/*
 * Declares dialog calls: a four-String detail view, a title and message pair, a typed product
 * list, a message, loading and dismiss.
 */
package app.contract;

import com.torlera.core.models.views.MultipleProductDisplayItem;
import java.util.List;

public interface DialogView {
  void showDialogDetails(String title, String message, String addToCartText, String deleteText);
  void showPair(String title, String message);
  void showItems(List<MultipleProductDisplayItem> objects);
  void showMessage(String s);
  void showLoading();
  void dismiss();
  void showTitle(String s);
}
