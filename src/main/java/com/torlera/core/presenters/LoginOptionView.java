/*
 * Presenter contract for choosing a login type and logging in with the given credentials.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.presenters.LoginType;
import com.torlera.core.models.views.LoginOptionDisplayItem;

public interface LoginOptionView extends BaseView {

    void showLoginOption(LoginOptionDisplayItem item);

    void login(LoginType loginType, String customerId, String partnerId, String mobileNumber, String userName, String password);

    void showLoginOptions();

    void showLoginTypeSelection(boolean resetSelection, LoginType initialType);

    /**
     * LoginManagerPresenter calls onLoginComplete on each listener held in
     * LoginPresenter.loggedInPresenters.
     */
    interface LoginListener {
        void onLoginComplete();
    }
}
