/*
 * Assigns the given FendeMexPresenter to the instance's presenter field, without a null check.
 */
package app.fendemex;

import com.torlera.core.presenters.FendeMexPresenter;

public abstract class GalleryPresenterInjector {
  public static void injectPresenter(FendeMexFragment instance, FendeMexPresenter presenter) {
    instance.presenter = presenter;
  }
}
