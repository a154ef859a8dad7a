// Stand-in for the barhopper recognition engine (native code bundled in ML Kit barcode-scanning, not
// served): hands the image to zxing and reports what zxing decodes.
package com.google.android.libraries.barhopper;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarhopperV2 implements AutoCloseable {
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC
    };

    private MultiFormatReader reader;

    public void create() {
        reader = new MultiFormatReader();
    }

    @Override
    public void close() {
        reader = null;
    }

    public Barcode[] recognize(Bitmap bitmap, RecognitionOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels), options);
    }

    public Barcode[] recognize(int width, int height, ByteBuffer buffer, RecognitionOptions options) {
        ByteBuffer data = buffer.duplicate();
        data.rewind();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return recognize(width, height, bytes, options);
    }

    public Barcode[] recognize(int width, int height, byte[] luminance, RecognitionOptions options) {
        return decode(new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false), options);
    }

    private Barcode[] decode(LuminanceSource source, RecognitionOptions options) {
        if (reader == null) {
            create();
        }
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (options.getBarcodeFormats() == 0 || (options.getBarcodeFormats() & (1 << i)) != 0) {
                wanted.add(FORMATS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return new Barcode[0];
        } finally {
            reader.reset();
        }
        Barcode barcode = new Barcode();
        barcode.format = 1 << java.util.Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat());
        barcode.rawValue = result.getText();
        barcode.displayValue = result.getText();
        barcode.rawBytes = result.getRawBytes();
        String text = result.getText();
        // Only http and https text becomes a URL (type 8) and all else is text (type 7), while ML
        // Kit also parses email, phone, Wi-Fi, contact and other payloads.
        if (text != null && (text.startsWith("http://") || text.startsWith("https://"))) {
            barcode.valueFormat = 8;
            barcode.url = new Barcode.UrlBookmark();
            barcode.url.url = text;
        } else {
            barcode.valueFormat = 7;
        }
        // These are zxing's result points, not box corners: finder pattern centers for QR codes
        // and scan line ends for 1D codes.
        ResultPoint[] points = result.getResultPoints();
        if (points != null) {
            barcode.cornerPoints = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                barcode.cornerPoints[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
        }
        // Gives at most one barcode per image, where ML Kit can return several.
        return new Barcode[] {barcode};
    }
}
