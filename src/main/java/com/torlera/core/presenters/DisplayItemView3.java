/*
 * Contract with one call, showItem, taking a single DisplayItem.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface DisplayItemView3 extends BaseView {
    void showItem(DisplayItem item);
}
