package com.torlera.core.presenters;

/**
 * View contract for input fields, adding to BaseView's lifecycle methods.
 */
public interface InputFieldsView extends BaseView {

    void clearInput();

    void showNotice(String msg, String identifier);

    void showDialog(String name, String title);

    void showTitle(String id);

    void showMessage(String msg);

    void showProgress();

    void showWarning(String msg);
}
