package com.torlera.core.presenters;

import app.support.ScanCodeFormat;

import com.torlera.core.models.views.DisplayItem;

/**
 * List view contract.
 */
public interface DisplayListView extends BaseView {

	void showLoading();
	void hideLoading();
    void showItem(DisplayItem item);
    void showEmptyState();
    /**
     * A single call both starts and stops the indicator, using the given state.
     */
    void setRefreshing(boolean isRefreshing);
	void showScanCode(String s, ScanCodeFormat scanCodeFormat);
	void showRetry();
	void hideRetry();
	void showFilters();
	void onPause();
	void finish();
	void showNote();
}
