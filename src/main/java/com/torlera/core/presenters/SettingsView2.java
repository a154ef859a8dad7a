package com.torlera.core.presenters;

/**
 * Settings view contract.
 */
public interface SettingsView2 extends BaseView {
    void showLogoutDialog();

    /**
     * Takes a title and message, the same shape as showDialog.
     */
    void showInfo(String title, String message);

    void showDialog(String title, String message);

    void showMessage(String message);

    void showLoading();

    void showError(String errorMessage);
}
