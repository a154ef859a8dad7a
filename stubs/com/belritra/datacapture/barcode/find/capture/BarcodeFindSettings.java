// Stand-in for the barcode-scanning SDK's BarcodeFindSettings (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.find.capture;

public class BarcodeFindSettings {
}
