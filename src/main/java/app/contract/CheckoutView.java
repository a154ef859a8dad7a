package app.contract;

import com.torlera.core.models.views.ErrorText;

import java.util.List;

/**
 * Extends MessageView, so checkout screens take plain messages besides ErrorText errors.
 */
public interface CheckoutView extends MessageView {
  void showError(ErrorText errorText);
  void showCartItems(List objects);
  void showPaymentOptions(List objects, boolean b, String s, boolean b1);
  void showCoupon(String s);
  void showSummary(String s, String s2, List objects);
  void showPrice(String s, String s2);
  void showLoading();
  void hideLoading();
  void showDeliveries(List objects);
  void showNote(String s);
  void showEmptyCart();
  void finish();
}
