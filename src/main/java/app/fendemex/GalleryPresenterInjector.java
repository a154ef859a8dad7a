package app.fendemex;

import com.torlera.core.presenters.GalleryPresenter;

public abstract class GalleryPresenterInjector {
  /**
   * Stores presenter as given, null included; presenter8 must stay visible here.
   */
  public static void injectPresenter(FendeMexFragment instance, GalleryPresenter presenter) {
    instance.presenter8 = presenter;
  }
}
