/*
 * Contract of scanner lifecycle, scan, cost-unit and submit callbacks.
 */
package com.torlera.core.presenters;

import app.support.ScanCodeFormat;

import com.torlera.core.models.views.DisplayItem;

/**
 * What the scan screen asks of its presenter.
 */
public interface DisplayListView extends BaseView {

	void onScannerReady();
	void onScanReset();
	void onCostUnitSelected(DisplayItem item);
	void updateScanButton();
	void setMultiScanActive(boolean active);
	/**
	 * Receives the raw scanned value together with its ScanCodeFormat.
	 */
	void onBarcodeScanned(String rawValue, ScanCodeFormat format);
	void onStop();
	void onResume();
	void onSubmit();
	void onPause();
	void onDetach();
	void onError();
}
