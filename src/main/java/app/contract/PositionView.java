/*
 * Declares calls for a position list screen: texts, a raw position List, an ErrorText, loading and
 * finish. Two per-position calls each take a SubscriptionCartDisplayItem.PositionItem.
 */
package app.contract;

import app.support.ProductDetailState;

import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.SubscriptionCartDisplayItem;

import java.util.List;

public interface PositionView {
  void showTitle(String s);
  void showForm(ProductDetailState productDetailState);
  void showSubtitle(String s);
  void setFlag(String s, boolean b);
  void showTotals(String title, String message, String buttonText);
  void showPositions(List objects);
  void showError(ErrorText errorText);
  void showLoading();
  void hideLoading();
  void showNote(String s);
  void finish();
  /**
   * Takes the position first and the picker data second.
   */
  void showAmountPicker(SubscriptionCartDisplayItem.PositionItem positionItem, AmountPickerDisplayItem amountPickerDisplayItemData);
  /**
   * negativeText comes before positiveText here, the reverse of CartEditView.showAddress, so check
   * the order when calling.
   */
  void showPositionDetails(String title, String message, String negativeText, String positiveText, SubscriptionCartDisplayItem.PositionItem position);
}
