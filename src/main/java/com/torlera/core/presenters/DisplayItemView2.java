package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

/**
 * Views that show one display item at a time or hide them all.
 */
public interface DisplayItemView2 extends PresenterLifecycle {
    void showItem(DisplayItem displayItem);
    void hideItems();
}
