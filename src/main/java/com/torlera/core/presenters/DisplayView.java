package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

/**
 * Display list screen events, in addition to the BaseView callbacks.
 */
public interface DisplayView extends BaseView {

    void onBecameVisible();

    void onItemClicked(DisplayItem displayItem);

    void onErrorActionClicked();

    void init(boolean checkLanguage);
}
