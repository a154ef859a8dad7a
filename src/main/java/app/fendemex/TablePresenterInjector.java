package app.fendemex;

import com.torlera.core.presenters.MessageView;

public abstract class TablePresenterInjector {
  /**
   * Stores presenter as given, null included; presenter7 must stay visible here.
   */
  public static void injectPresenter(OrderSuccessFragment instance, MessageView presenter) {
    instance.presenter7 = presenter;
  }
}
