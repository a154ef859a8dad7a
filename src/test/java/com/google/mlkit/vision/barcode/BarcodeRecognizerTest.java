/*
 * Renders a QR code into a bitmap with ZXing and runs it through the recognizer a_2, configured
 * for QR only. It then checks that exactly one result comes back, carrying the encoded text, the
 * QR format and the text type. It runs under Robolectric so that Bitmap and Frame work on the JVM.
 */
package com.google.mlkit.vision.barcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.vision.Frame;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeRecognizerTest {
    @Test
    public void readsTheQrCodeOfABitmapFrame() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("4711-0815", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies the module matrix pixel by pixel: set modules become opaque black and the rest
        // opaque white. The size is the same 240 by 240 that the metadata below declares.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        a_2 recognizer = new a_2(new BarcodeScannerOptionsParcel(Barcode.FORMAT_QR_CODE));
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();

        // The frame and the result cross the call wrapped in ObjectWrapper, so the returned object
        // is unwrapped and cast, unchecked, to a list of c_2.
        @SuppressWarnings("unchecked")
        List<c_2> found = (List<c_2>) ObjectWrapper.unwrap(recognizer.zzc(ObjectWrapper.wrap(frame),
                new VisionImageMetadataParcel(240, 240, 0, 0L, 0)));
        // zzd is called before the assertions, so they check the result list as it stands after
        // that call.
        recognizer.zzd();

        assertEquals(1, found.size());
        assertEquals("4711-0815", found.get(0).zzc());
        assertEquals(Barcode.FORMAT_QR_CODE, found.get(0).zzf());
        assertEquals(Barcode.TYPE_TEXT, found.get(0).zzg());
    }
}
