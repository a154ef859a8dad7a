// Stand-in for the barcode-scanning SDK's NativeBarcodeSpatialGrid (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.internal.module.capture;

public abstract class NativeBarcodeSpatialGrid {
    public abstract int rows();

    public abstract int columns();
}
