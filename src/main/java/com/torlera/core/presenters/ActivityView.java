package com.torlera.core.presenters;

/**
 * Views with a loading state and one action that can be toggled.
 */
public interface ActivityView extends BaseView {
    void hideLoading();
    void showLoading();
    void setActionEnabled(boolean isEnabled);
}
