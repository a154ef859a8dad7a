/*
 * Declares the cart screen contract on top of MessageView: cart items, confirmations, notes,
 * warnings, typed cart errors, and an amount picker whose selection comes back through an
 * AmountSelectionListener.
 */
package app.contract;

import app.support.AmountSelectionListener;

import com.torlera.core.models.presenters.FendeMexCartErrorType;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

public interface FendeMexCartView extends MessageView {
  void showConfirmation(String note, String orderNumber, String text, String info,
      String s);

  void hideLoading();

  void hideNote();

  void showEmptyCart();

  void close();

  void showOrderDetails(String s, String orderNumber, String orderDate, String status);

  void showAmountPicker(AmountPickerDisplayItem item, AmountSelectionListener listener);

  void setRefreshing(boolean b);

  void showPlantUrl();

  void showNote(String note);

  void showWarning(String e);

  /**
   * Passes the error kind as a FendeMexCartErrorType alongside the ErrorText, so one call carries
   * both the text and its category.
   */
  void showCartError(ErrorText errorText, FendeMexCartErrorType fendeMexCartErrorType);

  void dismiss();

  void showCartItems(List items);

  void hideProgress();

  void showAddedMessage(String title, String text, String action);

  /**
   * Updates one CartItem with four strings; amounts and weight arrive as String, so any formatting
   * happens before this call.
   */
  void updateCartItem(String voucherAmount, String productAmount, String weight,
      String materialNote, CartDisplayItem.CartItem cartItem);
}
