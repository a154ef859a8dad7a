/*
 * Extends TrackingApi with the display calls a cart screen uses: errors, warnings, titled
 * messages, status codes, a count, a loading flag, item labels and a full shopping cart response.
 */
package app.tracking;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.services.TrackingApi;

public interface CartContract extends TrackingApi {
  void showError(String message);

  void setLoading(boolean loading);

  void showCount(int count);

  void showMessage(String title, String message);

  void showItems(String... items);

  void showWarning(String message);

  void showStatus(int status, String message);

  void showCart(GetShoppingCartResponse response);
}
