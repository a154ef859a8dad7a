// Stand-in for the barcode-scanning SDK's BarcodeCountBasicOverlay (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.ui.overlay;

public class BarcodeCountBasicOverlay {
}
