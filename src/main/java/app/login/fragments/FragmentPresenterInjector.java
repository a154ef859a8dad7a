/*
 * Sets a LoginManagerFragment's presenter field to the given LoginManagerView, with no check and
 * no copy.
 */
package app.login.fragments;

import com.torlera.core.presenters.LoginManagerView;

public abstract class FragmentPresenterInjector {
   public static void injectPresenter(LoginManagerFragment target, LoginManagerView presenter) {
         target.presenter = presenter; 
   }
}
