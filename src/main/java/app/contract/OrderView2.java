/*
 * View contract for an orders screen. The presenter pushes the order list, title, notes, errors
 * and loading states, and can dismiss the view. MessageView supplies any further methods.
 */
package app.contract;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;
import app.support.AmountSelectionListener;

import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.ErrorText;

import java.util.List;

/**
 * Extends MessageView; the amount picker receives its selection listener in the same call.
 */
public interface OrderView2 extends MessageView {
  /**
   * The element type is fixed here, unlike the raw Lists in other contracts.
   */
  void showOrders(List<DalteRioOverviewDisplayItem> objects);
  void showTitle(String s);
  void showAmountPicker(AmountPickerDisplayItem amountPickerDisplayItemData, AmountSelectionListener amountSelectionListener);
  void showError(ErrorText errorText);
  void hideLoading();
  void hideProgress();
  void dismiss();
  void showNote(String s);
  void showLoading();
  /**
   * Two strings in a fixed order; swapping them still compiles.
   */
  void showPair(String title, String message);
}
