// Stand-in for the barcode-scanning SDK's DataCaptureContext (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.capture;

public class DataCaptureContext {
}
