/*
 * Feeds scanned codes into ScanPresenter.onBarcodeScanned and checks where each one lands, in
 * single-scan and multi-scan mode. The view and the Action used for offline work are recording
 * fakes. Secure storage is an in-memory map, and the scanned-product store appends each product's
 * EAN to the stored list, so the test can read back what the presenter persisted. ScanMetaData is
 * shared with the presenter, and its fields show how the last code was classified.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.ScanView;
import app.support.LocalizedStrings;
import app.support.ScanCodeFormat;
import app.tracking.Action;
import app.tracking.FeatureFlag;
import app.tracking.ScannedProductStore;
import app.tracking.SecureStorage;

import com.torlera.core.models.database.ScannedProduct;
import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ScanPresenterTest {
    /**
     * An 18-character digit string that the scans below expect to be classified as ARTICLE.
     */
    private static final String ARTICLE = "123456789012345678";
    private final Calls view = new Calls();
    private final List<String> stored = new ArrayList<>();
    private final Calls offline = new Calls();
    private final Map<String, String> preferences = new HashMap<>();
    private final ScanMetaData metaData = new ScanMetaData();
    private final ScanPresenter presenter = new ScanPresenter(Calls.fake(ScanView.class, view), null,
            new SecureStorage() {
                // Reads go to the preferences map and return the given default when the key is
                // absent.
                public String get(String key, String defaultValue) { return preferences.getOrDefault(key, defaultValue); }
                public void put(String key, String value) { preferences.put(key, value); }
            }, null, Calls.fake(FeatureFlag.class, new Calls()), Calls.fake(Action.class, offline), null,
            Calls.fake(LoginService.class, new Calls()), Calls.fake(ShoppingCartService.class, new Calls()),
            new ScannedProductStore() {
                // Reports products present while returning an empty array.
                public boolean hasProducts() { return true; }
                public ScannedProduct[] getProducts() { return new ScannedProduct[0]; }
                // Returns the result of List.add, which is always true for an ArrayList.
                public boolean addProduct(ScannedProduct product) { return stored.add(product.getEan()); }
            }, null, metaData, null);

    @Test
    public void regularScansAreRoutedByFormatAndContent() {
        // "value;3" is split: 3 becomes the second showScanResult argument, and the part before
        // the semicolon is stored as an EAN.
        presenter.onBarcodeScanned("4006381333931;3", ScanCodeFormat.CODE_128);
        assertEquals(3, view.last("showScanResult")[1]);
        assertEquals("4006381333931", metaData.getValue());
        assertEquals(ScanMetaData.ValueType.EAN, metaData.getValueType());

        // Without a suffix, the amount passed on defaults to 1.
        presenter.onBarcodeScanned(ARTICLE, ScanCodeFormat.QR);
        assertEquals(1, view.last("showScanResult")[1]);
        assertEquals(ScanMetaData.ValueType.ARTICLE, metaData.getValueType());

        // The "TEXT-" prefix is stripped, leaving "Shelf 4" as the position text.
        presenter.onBarcodeScanned("TEXT-Shelf 4", ScanCodeFormat.CODE_39);
        assertEquals("Shelf 4", metaData.getPositionMetaData().getPositionText());

        // A short CODE_39 value without a prefix switches the title to the cost-center login hint.
        presenter.onBarcodeScanned("4711", ScanCodeFormat.CODE_39);
        assertEquals(LocalizedStrings.translate("scan_cost_center_login_hint"), view.last("showTitle")[0]);

        // A URL is both opened and reported through showError.
        presenter.onBarcodeScanned("https://www.paypal.com/pay", ScanCodeFormat.QR);
        assertEquals("https://www.paypal.com/pay", view.last("openUrl")[0]);
        assertTrue(view.called("showError"));
    }

    @Test
    public void multiScanQueuesPrefixedCodesAndStoresThemWhenOffline() {
        presenter.setMultiScanActive(true);
        // Clears the calls recorded while switching modes, so the checks below see only the scans.
        view.clear();
        presenter.onBarcodeScanned("4006381333931", ScanCodeFormat.EAN_13);
        presenter.onBarcodeScanned("4006381333931;2", ScanCodeFormat.CODE_128);
        presenter.onBarcodeScanned(ARTICLE, ScanCodeFormat.CODE_128);
        presenter.onBarcodeScanned("TEXT-Shelf 4", ScanCodeFormat.CODE_39);
        // Each queued code gets a single-letter prefix in front of the unchanged text. The two
        // CODE_128 scans receive different letters (K and C), so the content, not the format
        // alone, picks the letter. No scan is shown or closes the screen while queuing.
        List<String> queue = Arrays.asList("A4006381333931", "K4006381333931;2", "C" + ARTICLE, "BTEXT-Shelf 4");
        assertEquals(queue, presenter.getPendingEans());
        assertFalse(view.called("showScanResult"));
        assertFalse(view.called("close"));

        // Submitting stores the queue in order through the product store, empties it, and performs
        // the offline Action.
        presenter.onSubmit();
        assertEquals(queue, stored);
        assertTrue(presenter.getPendingEans().isEmpty());
        assertTrue(offline.called("perform"));

        // Leaving multi-scan right after another scan leaves nothing pending and persists "0" as
        // the mode flag.
        presenter.onBarcodeScanned("4006381333931", ScanCodeFormat.EAN_13);
        presenter.setMultiScanActive(false);
        assertTrue(presenter.getPendingEans().isEmpty());
        assertEquals("0", preferences.get("preferences_multiscan_active"));
    }
}
