package checkout.ui;

import com.torlera.core.presenters.FendeMexCheckoutView;

/**
 * Assigns a FendeMexCheckoutView presenter to DeliveryFragment's package-private field from
 * outside the fragment.
 */
public abstract class DeliveryPresenterInjector {
  public static void injectPresenter(final DeliveryFragment target, final FendeMexCheckoutView presenter) {
    target.presenter = presenter;
  }
}
