package com.torlera.core.presenters;

/**
 * Minimal dialog contract. showMessage takes the title to display.
 */
public interface DialogView {

    void showDialog();

    void showMessage(String title);

    void dismiss();

    void showLoading();
}
