// Stand-in for the barcode-scanning SDK's FindOverlay (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode;

public interface FindOverlay {
}
