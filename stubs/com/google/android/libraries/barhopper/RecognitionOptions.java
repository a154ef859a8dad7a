// Stand-in for the barhopper recognition engine's options (bundled in ML Kit barcode-scanning, not
// served): the ML Kit format bits to look for, 0 meaning all.
package com.google.android.libraries.barhopper;

public class RecognitionOptions {
    private int barcodeFormats;

    public void setBarcodeFormats(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    public int getBarcodeFormats() {
        return barcodeFormats;
    }
}
