/*
 * Declares the scanner presenter's calls. They cover scanner and manual entry events, barcode and
 * typed code results with a scan context, switching between product and serial number modes, an
 * amount picker request, and pause, cancel and destroy.
 */
package com.torlera.core.presenters;

import app.support.ScanCodeFormat;

import com.torlera.core.models.presenters.FendeMexScanMode;
import com.torlera.core.models.views.FendeMexArticle;

/**
 * What the scan-and-go scanner screen asks of its presenter.
 */
public interface FendeMexContract {

    void onScannerReady();

    void onManualEntryRequested();

    void addArticle(FendeMexArticle article);

    void showSerialNumberMode();

    void onProductCodeEntered(String code, String scanContext);

    void onScanCancelled();

    void showProductMode();

    void showManualEntryOptions(String version);

    void onScanned(String scanContext);

    void pause();

    /**
     * Takes cu and orderByQuantity as ints, orderByPrice as a float, and a currency symbol.
     */
    void onAmountPickerRequested(int cu, int orderByQuantity, float orderByPrice, String currencySymbol);

    void onBarcodeScanned(String ean, ScanCodeFormat format, FendeMexScanMode mode, String scanContext);

    void destroy();

    void showScanner();

    void onPause();

    void onCancel();
}
