package com.torlera.core.presenters;

import com.torlera.core.models.presenters.DalteRioSortType;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.List;

/**
 * Display operations for the order-templates screen. showLoading and hideLoading are meant to be
 * called as a pair.
 */
public interface DalteRioView extends BaseView {

    void showTemplates(List<DalteRioOverviewDisplayItem> dalteRioDisplayItems);

    void showSelectedTemplates(List displayItems);

    void showGroup(String orderTemplate, List displayItems);

    void showGroupItems(String orderTemplate, List navigationItems);

    void showLoading();

    /**
     * Takes a single string and a list of items for the sections area.
     */
    void showSections(String dashboardImage, List organizationListItems);

    void hideLoading();

    void showOverviewItem(DalteRioOverviewDisplayItem orderTemplate);

    void showSorted(DalteRioSortType sortType, List items);

    void showEmptyState();

}
