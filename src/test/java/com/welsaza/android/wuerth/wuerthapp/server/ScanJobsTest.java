/*
 * Exercises the scanner screens end to end with pictures made by the test. film renders a barcode
 * with ZXing into a PNG in a temporary folder and publishes its path in the camera.picture system
 * property, which the camera classes read; endSession clears that property again. openScanner
 * grants CAMERA and opens the ScanFragment, and preview waits for the scan result sheet by its
 * fragment tag so the tests can read its texts for a product, pack price, replacement or not-found
 * message. Further tests cover multi-scan, scans kept while offline, the store scan, typed entry,
 * and QR links that start other activities, which started picks out of the started-activity queue.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import app.support.LocalizedStrings;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.fendemex.ArticleSheetDialog;
import app.fendemex.CartFragment;
import app.fendemex.InputBottomSheetFragment;
import app.presenters.binding.FendeMexCheckoutGuideBottomSheet;
import app.presenters.binding.ScanFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.connectivity.ConnectivityChangeReceiverService;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scanner jobs against the stand-in server, the camera filming a barcode picture that the test
 * makes (-Dcamera.picture, read by the camera stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    /**
     * A fresh folder per test that the rule deletes afterwards, so the fixed file name code.png is
     * free in every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void endSession() {
        // Cleared so that a later test that films nothing does not pick up this picture, whose
        // file is removed with the folder.
        System.clearProperty("camera.picture");
        AppStart.reset();
    }

    /** Points the camera at a picture of the code. */
    private void film(BarcodeFormat format, String code) throws Exception {
        // The loops below read the matrix's own width and height rather than assuming the
        // requested 400 by 200.
        BitMatrix matrix = new MultiFormatWriter().encode(code, format, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set bits become black bars and clear bits white gaps, giving the dark-on-light
                // contrast a reader expects.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = folder.newFile("code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value 100 has no effect and the bars keep exact
            // edges.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the path is passed on, so the file must exist as long as the test runs, which the
        // folder rule ensures.
        System.setProperty("camera.picture", picture.getPath());
    }

    /** The scan button's screen, with the camera allowed. */
    private static ScanFragment openScanner(MainActivity main) {
        // Granted before the scanner opens so that it can start the camera instead of lacking the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // showAllItems leads to the activity holding ScanFragment, which find then looks up in it.
        return AppStart.find(AppStart.open(main, MainActivity::showAllItems), ScanFragment.class);
    }

    /**
     * Switches the screen to multi-scan, then points the camera at the code, which the camera takes
     * up when the settings pause and resume it; returns the list's button.
     */
    private TextView multiScan(ScanFragment scan, String code) throws Exception {
        // Multi-scan is switched on before filming so that the code goes into the list rather than
        // into a single-scan preview.
        scan.requireView().findViewById(R.id.multiScanMode).performClick();
        film(BarcodeFormat.EAN_13, code);
        scan.requireView().findViewById(R.id.settingsButton).performClick();
        // In multi-scan this button carries the list's text, which tests wait on until it starts
        // with Add.
        return scan.requireView().findViewById(R.id.errorButton);
    }

    private static FendeMexCheckoutGuideBottomSheet preview(ScanFragment scan) {
        // The sheet is a child fragment of the scanner under this tag; the cast below fails if
        // that tag ever holds another type.
        AppStart.until("the scan preview", () -> scan.getChildFragmentManager()
                .findFragmentByTag("ScanPreviewBottomSheetDialogFragment") != null);
        return (FendeMexCheckoutGuideBottomSheet) scan.getChildFragmentManager()
                .findFragmentByTag("ScanPreviewBottomSheetDialogFragment");
    }

    @Test
    public void theScanSettingTurnsTheScanButtonOn() {
        ScanFragment scan = openScanner(AppStart.startLoggedIn());
        View button = scan.requireView().findViewById(R.id.scanButton);
        // The scan button starts out disabled while the scan setting is off.
        AppStart.until("the scanner", () -> !button.isEnabled());
        scan.requireView().findViewById(R.id.settingsButton).performClick();
        // Waits for the settings fragment's view as well, since requireView below throws while the
        // view is still missing.
        AppStart.until("the scan settings", () -> scan.getChildFragmentManager().findFragmentByTag("fragment_scan_settings") != null
                && scan.getChildFragmentManager().findFragmentByTag("fragment_scan_settings").getView() != null);
        ((CompoundButton) scan.getChildFragmentManager().findFragmentByTag("fragment_scan_settings").requireView()).setChecked(true);
        // Checking the settings fragment's root view, a CompoundButton, must enable the scan
        // button.
        AppStart.until("the scan button", button::isEnabled);
    }

    @Test
    public void aScannedEanShowsItsProduct() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        // film runs before openScanner so that the property is already set when the camera starts.
        film(BarcodeFormat.EAN_13, "4011231000017");
        FendeMexCheckoutGuideBottomSheet sheet = preview(openScanner(main));
        AppStart.until("the product", () -> AppStart.texts(sheet.requireDialog().getWindow().getDecorView())
                .contains("Holzschraube 4x40"));
    }

    @Test
    public void aScannedPackShowsThePacksPrice() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        // The EAN of the fitting's 10-pack: ten pieces at the scale price of ten, 3.55 each.
        film(BarcodeFormat.EAN_13, "4011232015010");
        FendeMexCheckoutGuideBottomSheet sheet = preview(openScanner(main));
        // €35.50 is ten pieces at 3.55 each, shown as one pack of ten: 10 × 3.55 = 35.50.
        AppStart.until("the pack's price", () -> AppStart.texts(sheet.requireDialog().getWindow().getDecorView())
                .containsAll(java.util.List.of("Pressfitting 15 mm", "1 x 10 Stk €35.50")));
    }

    @Test
    public void aScannedEanOfAProductNoLongerSoldShowsItsReplacement() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        // The sheet must name a different product than the one whose EAN was filmed: its
        // replacement.
        film(BarcodeFormat.EAN_13, "4011231020992");
        FendeMexCheckoutGuideBottomSheet sheet = preview(openScanner(main));
        AppStart.until("the replacement", () -> AppStart.texts(sheet.requireDialog().getWindow().getDecorView())
                .contains("Duebel 8x40"));
    }

    @Test
    public void anEanOfNoProductShowsTheMessage() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        // This is a twelve-digit code; given twelve digits, ZXing's EAN-13 writer adds the check
        // digit itself, so a valid barcode is filmed for a product the server does not know.
        film(BarcodeFormat.EAN_13, "401123199999");
        FendeMexCheckoutGuideBottomSheet sheet = preview(openScanner(main));
        AppStart.until("the message", () -> AppStart.texts(sheet.requireDialog().getWindow().getDecorView())
                .contains("No product found for this code"));
    }

    @Test
    public void multiScanPutsTheScansInTheList() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        TextView list = multiScan(openScanner(main), "4011231015011");
        // The button's text turns to one starting with Add once a scan is in the list.
        AppStart.until("the list", () -> list.getText().toString().startsWith("Add "));
        list.performClick();
        // The list of texts is turned into one string so the phrase can be found inside any single
        // text.
        AppStart.until("the cart", () -> AppStart.texts(main).toString().contains("products added to the cart"));
    }

    @Test
    public void scansWithoutNetworkAreKept() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        TextView list = multiScan(openScanner(main), "4011231015011");
        AppStart.until("the list", () -> list.getText().toString().startsWith("Add "));
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, sending the list must fail over to keeping the scans.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.performClick();
        AppStart.until("the message", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> AppStart.texts(
                dialog.getWindow().getDecorView()).contains("No connection: the scans are kept and sent later")));
        // Besides the message, the connectivity receiver service must be the next service the app
        // started.
        assertEquals(ConnectivityChangeReceiverService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * The licensed engine, which the screen takes where the config holds the app's scanner licence
     * (the data file holds none): the screen is driven as its presenter drives it then.
     */
    @Test
    public void theLicensedEngineHandsItsScanToTheScreen() throws Exception {
        ScanFragment scan = openScanner(AppStart.startLoggedIn());
        film(BarcodeFormat.EAN_13, "4011231020015");
        // These three calls run in the order the presenter issues them for the licensed engine;
        // the preview must then show the product of the filmed EAN.
        scan.showMessage("licence");
        scan.presenter.updateScanButton();
        scan.hideKeyboard();
        FendeMexCheckoutGuideBottomSheet sheet = preview(scan);
        AppStart.until("the product", () -> AppStart.texts(sheet.requireDialog().getWindow().getDecorView())
                .contains("Duebel 8x40"));
    }

    @Test
    public void theStoreScanLooksTheEanUp() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        film(BarcodeFormat.EAN_13, "4011231000017");
        // The store is opened directly rather than through openScanner, so the permission is
        // granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity store = AppStart.open(main, a -> a.showMessage("1401"));
        // find may return the sheet before its view exists, hence the null checks ahead of
        // requireView.
        AppStart.until("the store's article", () -> {
            ArticleSheetDialog sheet = AppStart.find(store, ArticleSheetDialog.class);
            return sheet != null && sheet.getView() != null && AppStart.texts(sheet.requireView()).contains("Holzschraube 4x40");
        });
    }

    @Test
    public void aTypedEanShowsItsArticleInTheStore() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity store = AppStart.open(main, a -> a.showMessage("1401"));
        store.findViewById(R.id.button_one).performClick();
        // The entry sheet shows up after button_one is clicked, so it is awaited before its view
        // is used.
        AppStart.until("the entry", () -> AppStart.find(store, InputBottomSheetFragment.class) != null);
        View entry = AppStart.find(store, InputBottomSheetFragment.class).requireView();
        ((TextView) entry.findViewById(R.id.input)).setText("4011231000017");
        entry.findViewById(R.id.submitButton).performClick();
        AppStart.until("the article", () -> {
            ArticleSheetDialog sheet = AppStart.find(store, ArticleSheetDialog.class);
            return sheet != null && sheet.getView() != null && AppStart.texts(sheet.requireView()).contains("Holzschraube 4x40");
        });
    }

    /** Waits for an activity of the class to be started; the camera may start others meanwhile. */
    private static Intent started(Class<?> activity) {
        // A one-element array, because the lambda cannot assign a local variable but can set an
        // element.
        Intent[] found = {null};
        AppStart.until(activity.getSimpleName(), () -> {
            // Each call takes an intent off the queue, so non-matching ones are dropped for good;
            // the loop stops as soon as a match is found or the queue is empty.
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // An intent without a component never matches, so implicit intents are skipped.
                found[0] = next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aPlantQrCodeOpensItsStoresCart() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        film(BarcodeFormat.QR_CODE, "wuerth://link/?screen=FendeMex&plant=1401");
        openScanner(main);
        // The scanner hands the scanned link on by starting an activity; its intent is awaited
        // before being taken.
        AppStart.until("the plant link", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The system resolves the link to the app's start screen, which passes it on to a main screen;
        // on a first start, that asks for the privacy settings before it follows the link.
        AppStart.resolve(shadowOf(main).getNextStartedActivity());
        // The main screen is built from the intent it was started with; its setup starts the
        // privacy screen that is looked up next.
        ActivityController<MainActivity> linked = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        FragmentActivity privacy = Robolectric.buildActivity(FullscreenActivity.class, started(FullscreenActivity.class)).setup().get();
        AppStart.until("the privacy settings", () -> AppStart.texts(privacy).contains(LocalizedStrings.translate("privacy_introduction_confirm_all")));
        View confirm = AppStart.byText(privacy.getWindow().getDecorView(), LocalizedStrings.translate("privacy_introduction_confirm_all"));
        // The confirm text itself may carry no click listener, so the loop climbs to the nearest
        // parent that has one.
        while (!confirm.hasOnClickListeners()) {
            confirm = (View) confirm.getParent();
        }
        confirm.performClick();
        // Clears what main started earlier, so those intents are not taken for the ones that
        // follow.
        shadowOf(main).clearNextStartedActivities();
        // Cycling the linked main screen from pause to resume lets it follow the link now that
        // privacy is confirmed, which starts the store.
        linked.pause().stop().restart().start().resume();
        FragmentActivity store = Robolectric.buildActivity(FullscreenActivity.class, started(FullscreenActivity.class)).setup().get();
        AppStart.until("the plant's store", () -> AppStart.find(store, CartFragment.class) != null);
        // The store's cart must carry the plant number from the scanned link.
        assertEquals("1401", AppStart.find(store, CartFragment.class).requireArguments().getString("plant"));
    }

    @Test
    public void aLoginQrCodeOpensTheLogin() throws Exception {
        // start rather than startLoggedIn, so the login link is scanned with no one logged in.
        MainActivity main = AppStart.start();
        String code = "wuerth://main.shop.example/de/login-qr?token=QR-7F3A9C21";
        film(BarcodeFormat.QR_CODE, code);
        openScanner(main);
        AppStart.until("the login link", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent link = shadowOf(main).getNextStartedActivity();
        // The scanned login link must be passed on unchanged as an ACTION_VIEW intent whose data
        // is the code itself.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(code, link.getDataString());
    }
}
