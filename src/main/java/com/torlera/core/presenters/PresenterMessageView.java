package com.torlera.core.presenters;

/**
 * View contract for showing or hiding a message and hiding a loading indicator.
 */
public interface PresenterMessageView extends BaseView {

    void hideMessage();

    void showMessage(String message);

    void hideLoading();

}
