/*
 * Injects a presenter by writing it directly into the fragment's presenter field, with no null
 * check.
 */
package checkout.payment;

import com.torlera.core.presenters.OrderTemplateView;

public abstract class PresenterBinder {
  public static void setPresenter(PaymentFragment fragment, OrderTemplateView presenter) {
    fragment.presenter = presenter;
  }
}
