/*
 * Sets the fragment's package-private presenter field from the app component's DetailsFragment
 * entry.
 */
package details;

import com.torlera.core.presenters.ViewWithFilters;

public abstract class DetailsFragmentInjector {
  public static void injectPresenter(DetailsFragment target, ViewWithFilters presenter) {
    target.presenter = presenter;
  }
}
