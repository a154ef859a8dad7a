/*
 * Sets a GarneToFragment's package-visible presenter field to the given DisplayView.
 */
package app.login.fragments;

import com.torlera.core.presenters.DisplayView;

public abstract class GarneToFragmentInjector {
   public static void injectPresenter(GarneToFragment target, DisplayView presenter) {
         target.presenter = presenter; 
   }
}
