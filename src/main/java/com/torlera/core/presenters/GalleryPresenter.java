/*
 * Declares what a scanning screen shows: loading and scanner toggles, warnings and errors, a
 * barcode error naming both barcode and article number, one article or none, and a quantity prompt
 * built from barcode type, measurement unit, threshold and barcode unit. onCodeScanned takes the
 * code with its format, mode and unit.
 */
package com.torlera.core.presenters;

import app.support.ScanCodeFormat;

import com.torlera.core.models.presenters.FendeMexScanMode;
import com.torlera.core.models.views.FendeMexArticle;

public interface GalleryPresenter extends BaseView {
    void showLoading();
    void hideLoading();
    void showScanner();
    void hideScanner();
    void showWarning(final String message);
    void showError(final String error);
    void showBarcodeError(final String barcode, final String articleNumber);
    void showNoArticles();
    void showArticle(final FendeMexArticle fendeMexArticle);
    void showQuantity(int barcodeType, int measurementUnit, float threshold, String barcodeUnit);
    void clearInput();

    void navigateBack();

    void onPause();

    void onCodeScanned(final String code, final ScanCodeFormat format, final FendeMexScanMode mode, final String unit);
}
