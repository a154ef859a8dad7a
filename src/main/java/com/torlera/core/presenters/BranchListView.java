package com.torlera.core.presenters;

import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.DisplayItem;

/**
 * Events of the branch overview screen, in addition to the BaseView lifecycle. onSearchSelected
 * takes a branch id, while onItemClick takes a full display item.
 */
public interface BranchListView extends BaseView {
    void onResume();

    void onSearchSelected(String identifier);

    void onItemClick(BranchDisplayItem branchDisplayItem);

    void updateBranches();

    void onDisplayItemSelected(DisplayItem item);

    void onSearchTextChanged(String searchText);

    void onLocationDisabled();

    void onRefresh();
}
