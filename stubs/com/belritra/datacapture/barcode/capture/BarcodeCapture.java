// Stand-in for the barcode-scanning SDK's capture mode (com.belritra.datacapture, not served): hands
// each frame to zxing for the enabled symbologies and tells the listeners what it read.
package com.belritra.datacapture.barcode.capture;

import com.belritra.datacapture.barcode.data.Barcode;
import com.belritra.datacapture.barcode.data.Symbology;
import com.belritra.datacapture.core.data.FrameData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class BarcodeCapture {
    private final List<BarcodeCaptureListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Symbology> symbologies;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean enabled = true;

    public BarcodeCapture(Set<Symbology> symbologies) {
        this.symbologies = symbologies.isEmpty() ? EnumSet.allOf(Symbology.class) : EnumSet.copyOf(symbologies);
    }

    public void addListener(BarcodeCaptureListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BarcodeCaptureListener listener) {
        listeners.remove(listener);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void processFrame(FrameData frame) {
        if (!enabled) {
            return;
        }
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Symbology symbology : symbologies) {
            formats.add(symbology.toZxingFormat());
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame.getLuminance(), frame.getWidth(),
                frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false);
        List<Barcode> found;
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            found = Collections.singletonList(new Barcode(Symbology.of(result.getBarcodeFormat()), result.getText()));
        } catch (NotFoundException e) {
            found = Collections.emptyList();
        } finally {
            reader.reset();
        }
        BarcodeCaptureSession session = new BarcodeCaptureSession(found);
        for (BarcodeCaptureListener listener : listeners) {
            listener.onBarcodeScanned(this, session, frame);
        }
    }
}
