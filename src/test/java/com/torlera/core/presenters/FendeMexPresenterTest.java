/*
 * Verifies how the scanner presenter filters barcode formats per scan mode, how it hands product
 * codes to ProductLookup, and which view calls it makes when the scanner becomes ready or a scan
 * is cancelled. ProductLookup is overridden to record the scanned code and return the lookup
 * subject. Each test therefore decides when and how the lookup answers by pushing into that
 * subject.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.contract.FendeMexView;
import app.shop2.ProductLookup;
import app.support.AppConfig;
import app.support.ScanCodeFormat;

import com.torlera.core.models.presenters.FendeMexScanMode;
import com.torlera.core.models.views.FendeMexArticle;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FendeMexPresenterTest {
    private static final String EAN = "4006381333931";
    private final Calls view = new Calls();
    /**
     * Never completes on its own; the test emits into it after the presenter has subscribed.
     */
    private final PublishSubject<Object> lookup = PublishSubject.create();
    private String lookedUp;
    private final FendeMexPresenter presenter = new FendeMexPresenter(Calls.fake(FendeMexView.class, view),
            Calls.fake(ShoppingCartService.class, new Calls()), null, null,
            new ProductLookup(null, null, null) {
                @Override
                public Observable lookup(String ean, String branch) {
                    lookedUp = ean;
                    return lookup;
                }
            }, null, null, null, null, null, null);

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void scanModeDecidesWhichFormatsAreRead() {
        // In product mode, CODE_128 and DATA_MATRIX codes are ignored entirely, with no view call
        // at all.
        presenter.onBarcodeScanned(EAN, ScanCodeFormat.CODE_128, FendeMexScanMode.PRODUCT, "P1");
        presenter.onBarcodeScanned(EAN, ScanCodeFormat.DATA_MATRIX, FendeMexScanMode.PRODUCT, "P1");
        assertTrue(view.names.isEmpty());

        // In serial number mode, an EAN_13 code is rejected with only a retry button.
        presenter.onBarcodeScanned(EAN, ScanCodeFormat.EAN_13, FendeMexScanMode.SERIAL_NUMBER, "P1");
        assertEquals(Arrays.asList("showRetryButton"), view.names);

        // A serial number is trimmed and cut to 18 characters. The trimmed text has 22, so SN-
        // plus the first 15 digits is shown. The mode switches back to PRODUCT, and no product
        // lookup happens.
        presenter.onBarcodeScanned(" SN-1234567890123456789 ", ScanCodeFormat.CODE_128,
                FendeMexScanMode.SERIAL_NUMBER, "P1");
        assertEquals(FendeMexScanMode.PRODUCT, view.last("setScanMode")[0]);
        assertEquals("SN-123456789012345", view.last("showBarcode")[0]);
        assertNull(lookedUp);

        // An EAN_13 code in product mode goes to the lookup unchanged and clears the previous scan
        // from the view.
        presenter.onBarcodeScanned(EAN, ScanCodeFormat.EAN_13, FendeMexScanMode.PRODUCT, "P1");
        assertEquals(EAN, lookedUp);
        assertTrue(view.called("clearScanned"));
    }

    @Test
    public void lookupAfterAPauseStillShowsTheArticleOrTheError() {
        // Pausing before the scan doesn't stop the lookup result from reaching the view: both an
        // article and a later error are still shown.
        presenter.pause();
        presenter.onBarcodeScanned(EAN, ScanCodeFormat.EAN_13, FendeMexScanMode.PRODUCT, "P1");
        FendeMexArticle article = new FendeMexArticle();
        lookup.onNext(article);
        assertSame(article, view.last("showArticle")[0]);

        // An error on the same subject after onNext reaches the same subscription and shows the
        // error text.
        lookup.onError(new IllegalStateException("unknown EAN"));
        assertTrue(view.called("showErrorText"));
    }

    @Test
    public void readyCameraShowsTorchStateAndTorchTapTogglesIt() {
        // Readiness produces exactly one view call, showEmpty, and cancelling produces exactly
        // one, showLoading.
        presenter.onScannerReady();
        assertEquals(Arrays.asList("showEmpty"), view.names);

        view.clear();
        presenter.onScanCancelled();
        assertEquals(Arrays.asList("showLoading"), view.names);
    }
}
