package com.torlera.core.presenters;

/**
 * Unlike the other views here, it does not extend BaseView.
 */
public interface ResumableView {

    void hideLoading();

    void onResume();
}
