/*
 * Presenter contract for the recently viewed models screen: listing the models and opening one.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

public interface LastViewedContract extends BaseView {

    void showModels();

    void openModel(DisplayItem item);
}
