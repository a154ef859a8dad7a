// Stand-in for the barcode-scanning SDK's TrackedBarcode (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.tracking.data;

import com.belritra.datacapture.barcode.data.Barcode;
import com.belritra.datacapture.barcode.tracking.internal.module.data.NativeTrackedBarcode;

public class TrackedBarcode {
    private final NativeTrackedBarcode impl;

    public TrackedBarcode(NativeTrackedBarcode impl) {
        this.impl = impl;
    }

    public int getIdentifier() {
        return impl.getIdentifier();
    }

    public Barcode getBarcode() {
        return new Barcode(impl.getBarcode());
    }
}
