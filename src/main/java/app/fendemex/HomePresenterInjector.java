/*
 * Assigns the given FendeMexCheckoutItemView to the instance's presenter field, without a null
 * check.
 */
package app.fendemex;

import com.torlera.core.presenters.FendeMexCheckoutItemView;

public abstract class HomePresenterInjector {
  public static void injectPresenter(PlantFragment instance, FendeMexCheckoutItemView presenter) {
    instance.presenter = presenter;
  }
}
