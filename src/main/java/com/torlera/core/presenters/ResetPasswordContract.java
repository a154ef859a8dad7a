package com.torlera.core.presenters;

public interface ResetPasswordContract extends BaseView {
    /**
     * Shows the reset outcome with a button title; finish() ends the screen.
     */
    void showResetResult(String title, String description, String buttonTitle);

    void finish();
}
