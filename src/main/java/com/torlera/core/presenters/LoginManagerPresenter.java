/*
 * Manages saved logins. loadLogins converts the stored logins into rows, or shows an empty-state
 * error if there are none. loginWithManager saves a login and then checks that the store is not
 * empty. saveLoginPreferences notifies each listener in LoginPresenter.loggedInPresenters, writes
 * the ids and either the user name or the mobile number to preferences, and closes the view.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;

import com.torlera.core.helpers.converters.LoginDisplayItemConverter;
import com.torlera.core.models.database.Login;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.LoginManagerDisplayItem;
import com.torlera.core.services.ShoppingCartService;

import app.tracking.LoginStore;
import app.tracking.PreferenceStore;

import app.contract.ErrorAwareView;

import java.util.List;

public class LoginManagerPresenter implements LoginManagerView {

    private final ErrorAwareView view;

    private final PreferenceStore preferences;

    private final LoginStore loginRepository;

    private final LoginDisplayItemConverter loginConverter;

    private final ShoppingCartService analytics;

    public LoginManagerPresenter(ErrorAwareView view, PreferenceStore preferences, LoginStore loginRepository, LoginDisplayItemConverter loginConverter, ShoppingCartService analytics) {
        this.view = view;
        this.preferences = preferences;
        this.loginRepository = loginRepository;
        this.loginConverter = loginConverter;
        this.analytics = analytics;
    }

    @Override
    public void start() {
        analytics.addArticles("LoginManager");
    }

    @Override
    public void pause() {
        // unused in this presenter
    }

    @Override
    public void destroy() {
        // unused in this presenter
    }

    /**
     * Uses the "user_lock" icon and no title, with only the localized empty-list text.
     */
    private void showEmptyLoginError() {
        view.showErrorText(new ErrorText(
                "user_lock",
                null,
                LocalizedStrings.translate("preference_login_empty")
        ));
    }

    @Override
    public void loginWithManager(LoginManagerDisplayItem item) {
        // Saves first and then reads again, so the error shows only if the store is still empty
        // after the save.
        loginRepository.saveLogin(item.getCustomerId(), item.getPartnerId());
        if (loginRepository.getLogins().length < 1) {
            showEmptyLoginError();
        }
    }

    @Override
    public void saveLoginPreferences(LoginManagerDisplayItem item) {
        // Listeners are notified before the preferences are written. A listener that reads these
        // preferences synchronously therefore sees the old values.
        for (LoginOptionView.LoginListener listener : LoginPresenter.loggedInPresenters) {
            listener.onLoginComplete();
        }
        // The partner id is written only when the customer id is present.
        if (item.getCustomerId() != null) {
            preferences.put("preferences_customer_id", item.getCustomerId());
            preferences.put("preferences_user_id", item.getPartnerId());
        }
        // The user name takes precedence. The mobile number is written only when the user name is
        // null, and it may be null itself.
        if (item.getUserName() != null) {
            preferences.put("preferences_user_name", item.getUserName());
        } else {
            preferences.put("preferences_mobile_number", item.getMobileNumber());
        }
        view.finish();
    }

    @Override
    public void loadLogins() {
        Login[] logins = loginRepository.getLogins();
        // An empty array shows the error and nothing is converted.
        if (logins.length > 0) {
            List<LoginManagerDisplayItem> items = loginConverter.convert(logins);
            view.showRows(items);
        } else {
            showEmptyLoginError();
        }
    }
}
