/*
 * Callbacks through which a screen reports a chosen theme-world category or application entry,
 * extending BaseView.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.models.views.ThemeWorldDisplayItem;

public interface ApplicationWorldView extends BaseView {
    void onCategorySelected(ThemeWorldDisplayItem.CategoryDisplayItem query);

    void onApplicationSelected(ApplicationWorldDisplayItem query);
}
