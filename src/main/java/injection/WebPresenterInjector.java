/*
 * Assigns the given presenter directly to the fragment's presenter field, replacing any earlier
 * one.
 */
package injection;

import com.torlera.core.presenters.ProductDetailView;

public abstract class WebPresenterInjector {
  public static void injectPresenter(LoyaltyInfoFragment instance, ProductDetailView presenter) {
    instance.presenter = presenter;
  }
}
