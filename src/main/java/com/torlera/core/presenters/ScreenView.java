package com.torlera.core.presenters;

/**
 * Screen view contract with an empty state and progress, plus the PresenterLifecycle methods.
 */
public interface ScreenView
        extends PresenterLifecycle {

    void showEmptyState();

    void showProgress();
}
