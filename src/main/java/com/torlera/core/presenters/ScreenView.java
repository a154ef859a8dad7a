package com.torlera.core.presenters;

/**
 * Screen view contract with an empty state and progress, plus the BaseView methods.
 */
public interface ScreenView
        extends BaseView {

    void showEmptyState();

    void showProgress();
}
