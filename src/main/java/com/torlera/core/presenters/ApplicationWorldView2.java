package com.torlera.core.presenters;

import com.torlera.core.models.views.ApplicationWorldDisplayItem;

/**
 * View callbacks for the application world screen, plus BaseView.
 */
public interface ApplicationWorldView2 extends BaseView {
    void showApplicationWorldItem(ApplicationWorldDisplayItem detail);
    void showApplicationWorld();
}
