/*
 * Writes a ContactsView presenter into StoreListFragment's package-private presenter field.
 */
package app.ui.store;

import com.torlera.core.presenters.ContactsView;

public abstract class StoreListPresenterInjector {
  public static void injectPresenter(StoreListFragment instance,
      ContactsView presenter) {
    instance.presenter = presenter;
  }
}
