package com.torlera.core.presenters;

import com.torlera.core.models.views.ApplicationWorldDisplayItem;

/**
 * View callbacks for the application world screen, plus PresenterLifecycle.
 */
public interface ApplicationWorldView2 extends PresenterLifecycle {
    void showApplicationWorldItem(ApplicationWorldDisplayItem detail);
    void showApplicationWorld();
}
