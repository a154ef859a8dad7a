/*
 * Extends BaseView with calls that show, hide or toggle the login options, optionally forcing
 * login.
 */
package com.torlera.core.presenters;

public interface LoginOptionsView extends BaseView {
    void setLoginOptionsVisible(boolean loginOptionsVisible, boolean forceLogin);

    void showLoginOptions();

    void hideLoginOptions();
}
