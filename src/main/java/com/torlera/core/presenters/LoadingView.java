/*
 * Contract for a view that shows and hides a loading indicator.
 */
package com.torlera.core.presenters;

public interface LoadingView extends BaseView {

    void showLoading();

    void hideLoadingIndicator();
}
