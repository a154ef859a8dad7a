package com.torlera.core.presenters;

/**
 * Login contract. showLoginResult carries both the outcome and its message.
 */
public interface LoginView extends PresenterLifecycle {

    void showRegistration();

    void showLoading();

    void hideLoading();

    void showLoginResult(boolean success, String message);

    void showCredentialError(String title, String message);
}
