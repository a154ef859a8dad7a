// Stand-in for the barcode-scanning SDK's NativeBarcode (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.data;

import com.belritra.datacapture.barcode.data.Symbology;

public abstract class NativeBarcode {
    public abstract Symbology getSymbology();

    public abstract String getUtf8String();
}
