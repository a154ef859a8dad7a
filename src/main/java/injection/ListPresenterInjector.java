/*
 * Assigns the given presenter directly to the fragment's presenter field, replacing any earlier
 * one.
 */
package injection;

import com.torlera.core.presenters.LoginOptionsView;

public abstract class ListPresenterInjector {
  public static void injectPresenter(LoyaltyRegistrationFragment instance, LoginOptionsView presenter) {
    instance.presenter = presenter;
  }
}
