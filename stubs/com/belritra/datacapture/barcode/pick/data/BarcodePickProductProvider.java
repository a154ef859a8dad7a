// Stand-in for the barcode-scanning SDK's BarcodePickProductProvider (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.pick.data;

public interface BarcodePickProductProvider {
}
