// Stand-in for the barcode-scanning SDK's DataCaptureDeserializerHelper (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.capture.serialization;

public interface DataCaptureDeserializerHelper {
}
