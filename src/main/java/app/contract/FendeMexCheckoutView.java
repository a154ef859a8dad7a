package app.contract;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FendeMexCheckoutItem;
import com.torlera.core.models.views.FendeMexCheckoutItemId;

import java.util.List;

/**
 * Adds a two-string showAlert alongside showProgressMessage and showWarning, which take one string.
 */
public interface FendeMexCheckoutView extends MessageView {
  void hideProgress();

  void showDetails(String s, String orderNumber, String orderDate, String status);

  /**
   * Items are located by FendeMexCheckoutItemId, the same key findItem uses.
   */
  void updateItem(FendeMexCheckoutItem item, FendeMexCheckoutItemId position);

  void showSummary(String taxAmount, String subtotalAmount, List<DisplayItem> amounts,
      String totalAmount);

  void showProgress();

  void showProgressMessage(String message);

  void showWarning(String message);

  void showConfirm(String code, String title, String message);

  void dismiss();

  void showAlert(String title, String message);

  /**
   * The only method here that returns a value. All others push state to the screen.
   */
  FendeMexCheckoutItem findItem(FendeMexCheckoutItemId position);

  void showItems(List<FendeMexCheckoutItem> items);
}
