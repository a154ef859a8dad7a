// Stand-in for the barcode-scanning SDK's ServiceDataConverter (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode;

public interface ServiceDataConverter {
}
