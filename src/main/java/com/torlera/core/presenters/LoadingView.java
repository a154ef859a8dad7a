package com.torlera.core.presenters;

/**
 * Presenter contract that only shows or hides a loading indicator.
 */
public interface LoadingView extends PresenterLifecycle {

    void showLoading();

    void hideLoadingIndicator();
}
