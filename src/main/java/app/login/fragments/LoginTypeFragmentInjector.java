/*
 * Assigns the LoginFormView presenter that LoginTypeFragment calls for start and remember-login.
 */
package app.login.fragments;

import com.torlera.core.presenters.LoginFormView;

public abstract class LoginTypeFragmentInjector {
   public static void injectPresenter(LoginTypeFragment target, LoginFormView presenter) {
         target.presenter = presenter; 
   }
}
