/*
 * Assigns the given ScanInputView to the instance's presenter field, without a null check.
 */
package app.fendemex;

import com.torlera.core.presenters.ScanInputView;

public abstract class LoginPresenterInjector {
  public static void injectPresenter(PlantDetailFragment instance, ScanInputView presenter) {
    instance.presenter = presenter;
  }
}
