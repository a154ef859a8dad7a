/*
 * Declares the operations a cart-item screen implements: progress, titles, codes, messages,
 * alerts, typed error text, prices, filter state, and removal or update of single items.
 */
package app.contract;

import app.support.AmountSelectionListener;
import app.support.ProductDetailState;

import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface CartItemView {
  void removeItem(CartDisplayItem.CartItem item);

  /**
   * Passes an AmountSelectionListener with the picker data, so the chosen amount comes back
   * through that listener and not through a return value.
   */
  void showAmountPicker(AmountPickerDisplayItem item, AmountSelectionListener listener);

  void showTitle(String title);

  void showCode(String code);

  void showProgress();

  void hideProgress();

  void showMessage(String message);

  void showEmpty();

  void dismiss();

  void showAlert(String title, String message);

  void showFilter(ProductDetailState state);

  /**
   * Receives both a raw List and the one CartItem, giving the implementation the full list and the
   * specific entry in a single call.
   */
  void updateItem(List items, CartDisplayItem.CartItem item);

  void showErrorText(ErrorText error);

  void showPrice(String s);
}
