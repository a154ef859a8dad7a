/*
 * Assigns a PresenterContract to a SectionListFragment's presenter field by direct field write.
 */
package app.injection;

import com.torlera.core.presenters.PresenterContract;

public abstract class ListPresenterInjector {
  public static void injectPresenter(SectionListFragment instance,
      PresenterContract presenter) {
    instance.presenter = presenter;
  }
}
