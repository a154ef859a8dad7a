package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

import java.util.List;

/**
 * Item list events, in addition to the BaseView callbacks.
 */
public interface ItemListView extends BaseView {

    void onItemClicked(DisplayItem displayItem);

    /**
     * parameterBuilder is a raw List.
     */
    void load(String groupId, String locationIdentifier, List parameterBuilder, String source);
}
