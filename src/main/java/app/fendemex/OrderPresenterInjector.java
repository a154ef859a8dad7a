/*
 * Assigns the given LoginView to the instance's presenter field, without a null check.
 */
package app.fendemex;

import com.torlera.core.presenters.LoginView;

public abstract class OrderPresenterInjector {
  public static void injectPresenter(ConverterInstance instance, LoginView presenter) {
    instance.presenter = presenter;
  }
}
