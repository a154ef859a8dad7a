// Stand-in for the barcode-scanning SDK's BarcodeCountToolbarSettings (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.ui.view;

public class BarcodeCountToolbarSettings {
}
