/*
 * Stores the presenter in the fragment's field; setupViews and the lifecycle methods call it, so
 * this must run first.
 */
package app.dalterio;

import com.torlera.core.presenters.DalteRioView;

public abstract class DalteRioOverviewInjector {

  public static void injectPresenter(final DalteRioOverviewFragment instance,
      final DalteRioView presenter) {
    instance.presenter = presenter;
  }
}
