/*
 * Assigns an AfterSearchPresenter to a SearchResultsFragment's presenter field by direct field
 * write.
 */
package app.injection;

import com.torlera.core.presenters.AfterSearchPresenter;

public abstract class DetailPresenterInjector {
  public static void injectPresenter(SearchResultsFragment instance,
      AfterSearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
