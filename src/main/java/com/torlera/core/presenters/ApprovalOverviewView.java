/*
 * Extends BaseView with one call that opens a chosen DisplayItem.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

/**
 * What the approval overview screen asks of its presenter.
 */
public interface ApprovalOverviewView extends BaseView {

    void openItem(DisplayItem item);
}
