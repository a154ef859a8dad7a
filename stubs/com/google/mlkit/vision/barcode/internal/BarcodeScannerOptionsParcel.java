// Stand-in for ML Kit barcode-scanning's options parcel (com.google.mlkit:barcode-scanning, not
// served): the format bits to look for.
package com.google.mlkit.vision.barcode.internal;

public class BarcodeScannerOptionsParcel {
    public final int zza;

    public BarcodeScannerOptionsParcel(int formats) {
        zza = formats;
    }
}
