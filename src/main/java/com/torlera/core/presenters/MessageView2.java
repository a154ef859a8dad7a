package com.torlera.core.presenters;

/**
 * Presenter contract for a screen showing progress, a message or an error.
 */
public interface MessageView2 extends BaseView {

    void showProgress();

    void showMessage(String message);

    void showError(String error);
}
