/*
 * Stores the presenter in the fragment's field; this must happen before the fragment's onStart
 * runs.
 */
package app.dalterio;

import com.torlera.core.presenters.DalteRioDetailView;

public abstract class DalteRioDetailInjector {

  public static void injectPresenter(final DalteRioDetailFragment instance,
      final DalteRioDetailView presenter) {
    instance.presenter = presenter;
  }
}
