// Stand-in for the barcode-scanning SDK's NativeTrackedBarcode (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.tracking.internal.module.data;

import com.belritra.datacapture.barcode.internal.module.data.NativeBarcode;

public abstract class NativeTrackedBarcode {
    public abstract int getIdentifier();

    public abstract NativeBarcode getBarcode();
}
