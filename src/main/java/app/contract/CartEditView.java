/*
 * Declares cart editing calls, plus showMessage through MessageView. Options and migration results
 * each arrive as typed lists.
 */
package app.contract;

import com.torlera.core.models.views.ShippingAddressMigrationDisplayItem;
import com.torlera.core.models.services.helpers.Option;
import java.util.List;

public interface CartEditView extends MessageView {
  void showCount(int i);
  /**
   * Takes four positional Strings, so swapping title, message or the button texts still compiles.
   */
  void showAddress(String title, String message, String positiveText, String negativeText);
  void showQuantity(String s, int i);
  void showFlag(String s, boolean b);
  void showProductInfo(String title, String message, String buttonText);
  void showOptions(List<Option> objects);
  void closeEditor();
  void showResults(List<ShippingAddressMigrationDisplayItem> objects);
  void finish();
}
