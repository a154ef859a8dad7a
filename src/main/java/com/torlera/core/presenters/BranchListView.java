package com.torlera.core.presenters;

import com.torlera.core.models.views.BranchDisplayItem;
import com.torlera.core.models.views.DisplayItem;

/**
 * View contract for the branch list. openBranch takes an id, while showBranch takes a full display
 * item.
 */
public interface BranchListView extends BaseView {
    void showEmpty();

    void openBranch(String branchId);

    void showBranch(BranchDisplayItem branchDisplayItem);

    void showLoading();

    void showItem(DisplayItem branchDisplayItem);

    void showError(String query);

    void showPermissionRequest();
}
