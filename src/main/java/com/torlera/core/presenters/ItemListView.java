package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;

import java.util.List;

/**
 * Item list events, in addition to the BaseView callbacks.
 */
public interface ItemListView extends BaseView {

    void onItemSelected(DisplayItem displayItem);

    /**
     * positions is a raw List.
     */
    void onShowAll(String title, String identifier, List positions, String mediaCode);
}
