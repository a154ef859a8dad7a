// Stand-in for the barcode-scanning SDK's torch state (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

public enum TorchState {
    ON, OFF, AUTO
}
