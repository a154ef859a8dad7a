package com.torlera.core.presenters;

/**
 * Presenter contract for the branch map: the map is ready, load it, open a branch.
 */
public interface MessageView2 extends BaseView {

    void onMapReady();

    void loadMap(String branchId);

    void openBranch(String branchId);
}
