// Stand-in for the barcode-scanning SDK's BarcodeCountToolbarCallback (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode;

public interface BarcodeCountToolbarCallback {
}
