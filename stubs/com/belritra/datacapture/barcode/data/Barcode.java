// Stand-in for the barcode-scanning SDK's barcode (com.belritra.datacapture, not served): what was
// read and in which symbology.
package com.belritra.datacapture.barcode.data;

import com.belritra.datacapture.barcode.internal.module.data.NativeBarcode;

public class Barcode {
    private final Symbology symbology;
    private final String data;

    public Barcode(Symbology symbology, String data) {
        this.symbology = symbology;
        this.data = data;
    }

    public Barcode(NativeBarcode impl) {
        this(impl.getSymbology(), impl.getUtf8String());
    }

    public Symbology getSymbology() {
        return symbology;
    }

    public String getData() {
        return data;
    }
}
