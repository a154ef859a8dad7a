package app.injection;

import com.torlera.core.presenters.SearchResultsPresenter;

/**
 * Assigns the fragment's presenter field directly. It must run before the fragment reads
 * presenter.
 */
public abstract class DetailPresenterInjector {
  public static void injectPresenter(SearchResultsFragment instance,
      SearchResultsPresenter presenter) {
    instance.presenter = presenter;
  }
}
