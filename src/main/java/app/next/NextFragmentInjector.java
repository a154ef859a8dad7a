/*
 * Places a WiperFinderPresenter into the presenter field of a NextFragment.
 */
package app.next;

import com.torlera.core.presenters.WiperFinderPresenter;

public abstract class NextFragmentInjector {
  public static void injectPresenter(NextFragment target, WiperFinderPresenter presenter) {
    target.presenter = presenter;
  }
}
