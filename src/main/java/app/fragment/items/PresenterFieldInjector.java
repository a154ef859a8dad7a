/*
 * Assigns a SettingsView to the presenter field of a SettingsFragment.
 */
package app.fragment.items;

import com.torlera.core.presenters.SettingsView;

public abstract class PresenterFieldInjector {
    public static void injectPresenter(SettingsFragment fragment, SettingsView view){
        fragment.presenter = view;
    }
}
