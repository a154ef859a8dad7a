// Stand-in for the barcode-scanning SDK's NativeBarcodeCountSession (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.internal.module.capture;

import com.belritra.datacapture.barcode.internal.module.data.NativeBarcode;
import com.belritra.datacapture.barcode.tracking.internal.module.data.NativeTrackedBarcode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NativeBarcodeCountSession {
    public abstract long getElapsedTime();

    public abstract boolean isObserving();

    public abstract void reset();

    public abstract String toJson();

    public abstract NativeBarcodeSpatialGrid getSpatialMap(int widthInRows, int heightInRows);

    public abstract List<NativeBarcode> getAdditionalBarcodes();

    public abstract Map<Integer, NativeTrackedBarcode> getClearedBarcodes();

    public abstract Map<Integer, NativeTrackedBarcode> getFilteredTrackedBarcodes();

    public abstract Map<Integer, NativeTrackedBarcode> getTrackedBarcodes();

    public abstract ArrayList<Integer> getRemovedTrackedBarcodes();

    public abstract int getScannedBarcodeCount();

    public abstract List<NativeTrackedBarcode> getUnscannedTrackedBarcodes();
}
