/*
 * Assigns the given FendeMexCartPresenter to the instance's presenter field, without a null check.
 */
package app.fendemex;

import com.torlera.core.presenters.FendeMexCartPresenter;

public abstract class ReportPresenterInjector {
  public static void injectPresenter(CartFragment instance, FendeMexCartPresenter presenter) {
    instance.presenter = presenter;
  }
}
