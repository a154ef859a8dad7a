// Stand-in for the barcode-scanning SDK's pick view defaults holder (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.sdk.pick.ui;

public final class BarcodePickViewSettingsDefaults {
    private BarcodePickViewSettingsDefaults() {
    }
}
