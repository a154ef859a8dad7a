/*
 * Stores a ResetPasswordContract presenter directly in a ResetPasswordFragment's presenter field,
 * replacing any earlier one.
 */
package app.login.fragments;

import com.torlera.core.presenters.ResetPasswordContract;

public abstract class ItemPresenterInjector {
   public static void injectPresenter(ResetPasswordFragment target, ResetPasswordContract presenter) {
         target.presenter = presenter; 
   }
}
