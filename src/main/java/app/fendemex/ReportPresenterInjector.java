package app.fendemex;

import com.torlera.core.presenters.CartView4;

public abstract class ReportPresenterInjector {
  /**
   * Stores presenter as given, null included; presenter10 must stay visible here.
   */
  public static void injectPresenter(CartFragment instance, CartView4 presenter) {
    instance.presenter10 = presenter;
  }
}
