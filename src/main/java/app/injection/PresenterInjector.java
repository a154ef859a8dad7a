/*
 * Assigns a SearchView presenter to a SearchFragment's presenter field by direct field write.
 */
package app.injection;

import com.torlera.core.presenters.SearchView;

public abstract class PresenterInjector {
  public static void injectPresenter(SearchFragment searchFragment, SearchView searchPresenter) {
    searchFragment.presenter = searchPresenter;
  }
}
