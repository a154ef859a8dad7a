/*
 * Declares view callbacks for scan start, shown barcode, message and barcode error.
 */
package com.torlera.core.presenters;

public interface ScanInputView extends BaseView {
    void showScanStarted();

    void showBarcode(String code);

    void showMessage(String code);

    void showBarcodeError(String code);
}
