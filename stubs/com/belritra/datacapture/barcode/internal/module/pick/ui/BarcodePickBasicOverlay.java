// Stand-in for the barcode-scanning SDK's BarcodePickBasicOverlay (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.internal.module.pick.ui;

public interface BarcodePickBasicOverlay {
}
