package app.login.fragments;

import com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment;
import com.torlera.core.presenters.LoginOptionView;

public abstract class LoginScreenPresenterInjector {
   /**
    * Writes the presenter into LoginFragment's presenter field, without a null check.
    */
   public static void injectPresenter(LoginFragment target, LoginOptionView presenter) {
         target.presenter = presenter; 
   }
}
