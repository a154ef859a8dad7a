/*
 * Assigns the given MessageView to the instance's presenter field, without a null check.
 */
package app.fendemex;

import com.torlera.core.presenters.MessageView;

public abstract class TablePresenterInjector {
  public static void injectPresenter(OrderSuccessFragment instance, MessageView presenter) {
    instance.presenter = presenter;
  }
}
