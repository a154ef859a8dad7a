// Stand-in for the barcode-scanning SDK's NativeBarcodeCountSessionWrapper (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode;

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession;
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode;
import com.belritra.datacapture.barcode.tracking.internal.module.data.NativeTrackedBarcode;

import java.util.LinkedHashMap;
import java.util.Map;

public class NativeBarcodeCountSessionWrapper {
    private final NativeBarcodeCountSession impl;

    public NativeBarcodeCountSessionWrapper(NativeBarcodeCountSession impl) {
        this.impl = impl;
    }

    public NativeBarcodeCountSession getImpl() {
        return impl;
    }

    public long getElapsedTime() {
        return impl.getElapsedTime();
    }

    public boolean isObserving() {
        return impl.isObserving();
    }

    public void reset() {
        impl.reset();
    }

    public String toJson() {
        return impl.toJson();
    }

    public Map<Integer, TrackedBarcode> getTrackedBarcodeMap() {
        Map<Integer, TrackedBarcode> map = new LinkedHashMap<>();
        for (Map.Entry<Integer, NativeTrackedBarcode> entry : impl.getTrackedBarcodes().entrySet()) {
            map.put(entry.getKey(), new TrackedBarcode(entry.getValue()));
        }
        return map;
    }
}
