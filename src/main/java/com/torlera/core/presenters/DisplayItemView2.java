/*
 * View contract extending BaseView that shows a single DisplayItem or hides the items.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface DisplayItemView2 extends BaseView {
    void showItem(DisplayItem displayItem);
    void hideItems();
}
