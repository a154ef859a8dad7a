package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

/**
 * Display list screen events, in addition to the PresenterLifecycle callbacks.
 */
public interface DisplayView extends PresenterLifecycle {

    void onRefresh();

    void onItemSelected(DisplayItem displayItem);

    void onRetry();

    void onReloadChanged(boolean reload);
}
