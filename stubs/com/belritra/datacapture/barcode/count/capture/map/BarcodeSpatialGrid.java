// Stand-in for the barcode-scanning SDK's BarcodeSpatialGrid (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.capture.map;

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeSpatialGrid;

public class BarcodeSpatialGrid {
    private final NativeBarcodeSpatialGrid impl;

    public BarcodeSpatialGrid(NativeBarcodeSpatialGrid impl) {
        this.impl = impl;
    }

    public int rows() {
        return impl.rows();
    }

    public int columns() {
        return impl.columns();
    }
}
