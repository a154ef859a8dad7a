package com.torlera.core.presenters;

public interface LoginOptionsView extends PresenterLifecycle {
    /**
     * forceLogin is passed along with the visibility flag.
     */
    void setLoginOptionsVisible(boolean loginOptionsVisible, boolean forceLogin);

    void showLoginOptions();

    void hideLoginOptions();
}
