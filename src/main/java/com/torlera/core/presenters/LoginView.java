package com.torlera.core.presenters;

/**
 * Login contract. showLoginResult carries both the outcome and its message.
 */
public interface LoginView extends BaseView {

    void showRegistration();

    void showLoading();

    void hideLoading();

    void showLoginResult(boolean success, String message);

    void showCredentialError(String title, String message);
}
