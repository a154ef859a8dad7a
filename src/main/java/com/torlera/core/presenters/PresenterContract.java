/*
 * View contract that adds a dialog, progress, screen close, filter-state items and refresh to
 * BaseView.
 */
package com.torlera.core.presenters;

import app.support.AfterSearchFilterState;

public interface PresenterContract extends BaseView {
    void showDialog(String title, String message);

    void showProgress();

    void finishScreen();

    void showItems(AfterSearchFilterState afterSearchFilterState);

    void refresh();
}
