// Stand-in for the barcode-scanning SDK's BarcodePickSettings (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.pick.capture;

public class BarcodePickSettings {
}
