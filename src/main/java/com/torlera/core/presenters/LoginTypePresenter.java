/*
 * Picks which login form a LoginTypeView shows from the default company config, preferring mobile,
 * then user name, then customer. setLoginType records the type and passes the remember flag and
 * the last stored type to the view. start repeats this only when the config now resolves
 * differently.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.presenters.LoginType;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;

import app.tracking.SecureStorage;

import app.contract.LoginTypeView;

public class LoginTypePresenter implements LoginFormView {

    private final LoginTypeView view;
    private final ConfigService configService;
    private LoginType loginType;
    private final SecureStorage preferences;
    private boolean rememberLogin = false;

    public LoginTypePresenter(LoginTypeView view, ConfigService configService, SecureStorage preferences) {
        this.view = view;
        this.configService = configService;
        this.preferences = preferences;
    }

    /**
     * MOBILE goes to showLoginError, USER_NAME to showLoginType, and CUSTOMER to setProgress.
     */
    void setLoginType() {
        loginType = getCurrentLoginType();
        LoginType lastLoginType = getLastLoginType();
        if (loginType == LoginType.MOBILE) {
            view.showLoginError(rememberLogin, lastLoginType);
        } else if (loginType == LoginType.USER_NAME) {
            view.showLoginType(rememberLogin, lastLoginType);
        } else {
            view.setProgress(rememberLogin);
        }
    }

    @Override
    public void setRememberLogin(boolean on) {
        rememberLogin = on;
        setLoginType();
    }

    LoginType resolveLoginType(ConfigResponse.CompanyConfig companyConfig) {
        if (companyConfig.isMobileNumberLogin()) {
            return LoginType.MOBILE;
        } else if (companyConfig.isUserNameLogin()) {
            return LoginType.USER_NAME;
        } else {
            return LoginType.CUSTOMER;
        }
    }

    /**
     * Before setLoginType has run, loginType is null, so this is true and the first start sets the
     * type.
     */
    boolean loginTypeChanged() {
        return getCurrentLoginType() != loginType;
    }

    /**
     * An empty or unknown stored name makes valueOf throw IllegalArgumentException, so CUSTOMER is
     * returned.
     */
    LoginType getLastLoginType() {
        String lastLoginTypeName = preferences.get("preferences_last_login_type", "");
        try {
            return LoginType.valueOf(lastLoginTypeName);
        } catch (IllegalArgumentException argumentException) {
            return LoginType.CUSTOMER;
        }
    }

    @Override
    public void start() {
        if (loginTypeChanged()) {
            setLoginType();
        }
    }

    LoginType getCurrentLoginType() {
        return resolveLoginType(configService.getDefaultCompanyConfig());
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
