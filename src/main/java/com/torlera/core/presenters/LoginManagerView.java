/*
 * Presenter contract for the saved-login list: load the logins, log in with one, and save its
 * preferences.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.LoginManagerDisplayItem;

public interface LoginManagerView extends BaseView {

    void loginWithManager(LoginManagerDisplayItem item);

    void saveLoginPreferences(LoginManagerDisplayItem item);

    void loadLogins();
}
