/*
 * Assigns the given PresenterMessageView to the dialog's presenter field, without a null check.
 */
package app.fendemex;

import com.torlera.core.presenters.PresenterMessageView;

public abstract class FormPresenterInjector {
  public static void injectPresenter(PlantInfoDialog instance, PresenterMessageView presenter) {
    instance.presenter = presenter;
  }
}
