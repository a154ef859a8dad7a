/*
 * Sets the presenter of a PrivacySettingsFragment from outside the class through its
 * package-visible field, which must happen before its view is created.
 */
package ui.privacy;

import com.torlera.core.presenters.PrivacySettingsView;

public abstract class PrivacySettingsInjector {
    public static void setPresenter(PrivacySettingsFragment fragment, PrivacySettingsView presenter) {
            fragment.presenter = presenter;
    }
}
