/*
 * Declares payment screen calls: a method list; billing, card, amount and status texts; loading
 * and result states; and Stripe setup from a StripeConfiguration.
 */
package app.contract;

import com.torlera.core.models.presenters.StripeConfiguration;

import java.util.List;

public interface PaymentView {
  void showError(String s);
  void showMethods(List objects);
  void showBilling(String title, String message, String actionText, String cancelText);
  void showCard(String deliveryType, String mail);
  void showCancel();
  void showAmount(String title, String message);
  void showLoading();
  void hideLoading();
  void dismiss();
  void showEmpty();
  /**
   * Takes three Strings, a flag and a Runnable, which is passed along as the confirmation's
   * action.
   */
  void showConfirmation(String s, String s2, String s3, boolean b, Runnable runnable);
  void showNote(String s);
  void configureStripe(StripeConfiguration stripeConfiguration);
  void showRetry();
  void showReference(String s);
  void showStatus(String s);
  void showCode(String s);
  void showSuccess();
}
