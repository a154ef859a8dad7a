package com.torlera.core.presenters;

import app.contract.MapView;

/**
 * Callback for the declined location permission dialog; takes no action.
 */
class EmptyMapPermissionCallback implements MapView.ResultCallback {
    /**
     * Stored only; neither callback reads it, and both do nothing.
     */
    final BranchMapPresenterImpl presenter;

    EmptyMapPermissionCallback(BranchMapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onCancelled() {

    }
}
