package app.contract;

import com.torlera.core.models.views.ShippingAddressMigrationDisplayItem;
import com.torlera.core.models.services.helpers.Option;
import java.util.List;

/**
 * Extends MessageView, so an editor implementation must also supply showMessage.
 */
public interface CartEditView extends MessageView {
  void showCount(int i);
  void showAddress(String s, String s2, String s3, String s4);
  void showQuantity(String s, int i);
  void showFlag(String s, boolean b);
  void showProductInfo(String s, String s2, String s3);
  void showOptions(List<Option> objects);
  void closeEditor();
  void showResults(List<ShippingAddressMigrationDisplayItem> objects);
  void finish();
}
