/*
 * Declares checkout screen calls plus the showMessage inherited from MessageView. Rows, options
 * and validation errors each arrive as typed lists. Errors have two paths: an ErrorText view and a
 * list of ValidationError.
 */
package app.contract;

import com.torlera.core.models.services.helpers.Option;
import com.torlera.core.models.services.helpers.ValidationError;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.ShippingAddressDetailDisplayItem;

import java.util.List;

public interface CheckoutView extends MessageView {
  void showErrorView(ErrorText errorText);
  void showItems(List<ShippingAddressDetailDisplayItem> objects);
  /**
   * Takes the rows together with the toggle's visibility, label and checked state in one call.
   */
  void togglePayment(List<ShippingAddressDetailDisplayItem> displayItems, boolean showToggle, String toggleText, boolean toggleChecked);
  void showCoupon(String s);
  /**
   * The two leading Strings share one type, so the compiler cannot check their order.
   */
  void showDisplayOptions(String formKey, String addressId, List<Option> options);
  void showPrice(String title, String message);
  void showLoading();
  void hideLoading();
  void showValidationErrors(List<ValidationError> objects);
  void showSummary(String s);
  void showEmptyCart();
  void finish();
}
