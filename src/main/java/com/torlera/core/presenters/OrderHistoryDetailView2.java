package com.torlera.core.presenters;

/**
 * Main screen events: tab selections, deep link targets and the new-tools dialog.
 */
public interface OrderHistoryDetailView2 extends BaseView {
    void initialize(boolean displayCart);

    void detachView();

    void startScan();

    void openBranches();

    void openSearch();

    void onHomeTabSelected();

    void onSearchTabSelected();

    void onCartTabSelected();

    void onBranchesTabSelected();

    void onAccountTabSelected();

    void confirm();
}
