/*
 * Tests BarcodeScannerView under Robolectric by hosting it in a bare FragmentActivity with an
 * empty Fragment as its screen, limited to QR codes. One test writes a QR image to a temporary PNG
 * and names it in the camera.picture system property, then checks that a pause and resume still
 * deliver its scan. The other marks a camera feature present and asks for the scanner before the
 * window is visible, then checks that a binding is still reported.
 */
package scanner.barcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.support.ScanCodeFormat;

import com.google.mlkit.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.welsaza.android.wuerth.wuerthapp.server.AppStart;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clearing the property after each test keeps one test's picture from reaching the next.
     */
    @After
    public void clearPicture() {
        System.clearProperty("camera.picture");
    }

    /** The screens pause the camera while a sheet is open and resume it when the sheet closes. */
    @Test
    public void aResumedScannerTakesScansAgain() throws Exception {
        // Encodes the text "4711" as a 200 by 200 QR matrix, the same size as the bitmap below, so
        // each pixel maps to one matrix cell.
        BitMatrix matrix = new MultiFormatWriter().encode("4711", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = folder.newFile("code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the pixels written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.picture", picture.getPath());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        BarcodeScannerView scanner = new BarcodeScannerView(screen, activity, Collections.singleton(Barcode.FORMAT_QR_CODE));
        activity.setContentView(scanner);
        List<String> scans = new ArrayList<>();
        scanner.setWuerthScanListener(new BarcodeScannerView.ScanListener() {
            @Override
            public void onBarcodeRead(String rawValue, ScanCodeFormat format) {
                scans.add(rawValue + " " + format);
            }

            @Override
            public void onTorchChanged(boolean enabled) {
            }
        });

        // Pausing and resuming before any scan arrives means the expected scan can only come from
        // the resumed scanner.
        scanner.pauseScan();
        scanner.resumeScan();
        AppStart.until("a scan", () -> !scans.isEmpty());
        // The listener joins the raw value and the format with a space, so "4711 QR" means the
        // text decoded intact and the format was reported as QR.
        assertEquals("4711 QR", scans.get(0));
    }

    /**
     * A screen resumed with its activity (the activity made again) asks for the camera before the
     * activity's window is laid out; a camera that is ready at once is bound when it is.
     */
    @Test
    public void aScannerAskedForBeforeItsWindowIsLaidOutGetsTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The activity is resumed but not yet made visible, so its window has not been laid out
        // when the scanner is created.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create().start().resume();
        Fragment screen = new Fragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        BarcodeScannerView scanner = new BarcodeScannerView(screen, controller.get(), Collections.singleton(Barcode.FORMAT_QR_CODE));
        controller.get().setContentView(scanner);
        AtomicBoolean bound = new AtomicBoolean();
        // This lambda listener only records that it was called.
        scanner.setScanListener(() -> bound.set(true));
        // Running the queued main-thread work first lets the scanner ask for the camera before
        // visible() lays out the window.
        ShadowLooper.idleMainLooper();
        controller.visible();
        AppStart.until("the camera", bound::get);
    }
}
