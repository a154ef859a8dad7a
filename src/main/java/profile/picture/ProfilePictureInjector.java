/*
 * Sets the fragment's presenter; this must run before setupViews calls onViewAttached.
 */
package profile.picture;

import com.torlera.core.presenters.ProfilePresenter;

public abstract class ProfilePictureInjector {

  public static void injectPresenter(ProfilePictureFragment target, ProfilePresenter presenter) {
    target.presenter = presenter;
  }
}
