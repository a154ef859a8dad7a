/*
 * Sets the presenter field of a DisplayListFragment, which only code in this package can reach.
 */
package app.displaylist;

import com.torlera.core.presenters.LastViewedContract;

public abstract class DisplayListFragmentInjector {
  public static void injectPresenter(DisplayListFragment target, LastViewedContract presenter) {
    target.presenter = presenter;
  }
}
