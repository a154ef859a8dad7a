// Stand-in for the barcode-scanning SDK's BarcodeCountSettings (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.count.capture;

public class BarcodeCountSettings {
}
