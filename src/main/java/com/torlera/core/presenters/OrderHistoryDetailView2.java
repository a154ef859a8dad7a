package com.torlera.core.presenters;

/**
 * Main screen events: tab selections, deep link targets, the new-tools dialog and the login and
 * registration entries.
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

    void onHomeReselected();

    void onLoginSelected();

    void onRegistrationSelected();

    void refreshCart();

    void confirm();
}
