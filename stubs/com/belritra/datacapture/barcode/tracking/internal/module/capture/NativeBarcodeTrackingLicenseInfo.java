// Stand-in for the barcode-scanning SDK's tracking licence info (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.tracking.internal.module.capture;

import com.belritra.datacapture.barcode.data.Symbology;

import java.util.Set;

public abstract class NativeBarcodeTrackingLicenseInfo {
    public abstract Set<Symbology> getLicensedSymbologies();

    public abstract String toJson();
}
