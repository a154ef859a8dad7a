/*
 * Assigns the given FendeMexView to the instance's presenter field, without a null check.
 */
package app.fendemex;

import com.torlera.core.presenters.FendeMexView;

public abstract class CardPresenterInjector {
  public static void injectPresenter(CheckoutSettingsFragment instance, FendeMexView presenter) {
    instance.presenter = presenter;
  }
}
