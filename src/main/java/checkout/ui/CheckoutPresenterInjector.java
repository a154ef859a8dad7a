/*
 * Assigns a CheckoutContract presenter to a CheckoutFragment's package-private field from outside
 * the fragment.
 */
package checkout.ui;

import com.torlera.core.presenters.CheckoutContract;

public abstract class CheckoutPresenterInjector {
  public static void injectPresenter(final CheckoutFragment target, final CheckoutContract presenter) {
    target.presenter = presenter;
  }
}
