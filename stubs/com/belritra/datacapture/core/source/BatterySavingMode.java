// Stand-in for the barcode-scanning SDK's battery saving mode (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

public enum BatterySavingMode {
    ON, OFF, AUTO
}
