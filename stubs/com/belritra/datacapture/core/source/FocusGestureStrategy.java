// Stand-in for the barcode-scanning SDK's FocusGestureStrategy (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.source;

public enum FocusGestureStrategy {
    NONE, MANUAL, MANUAL_UNTIL_CAPTURE, AUTO_ON_LOCATION
}
