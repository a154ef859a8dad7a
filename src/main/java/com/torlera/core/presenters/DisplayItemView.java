/*
 * Contract with two operations: load the items and show one DisplayItem's details.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface DisplayItemView extends BaseView
{
    void loadItems();
    void showItemDetails(DisplayItem item);
}
