// Stand-in for the barcode-scanning SDK's BarcodePickViewSettings (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.pick.ui;

public class BarcodePickViewSettings {
}
