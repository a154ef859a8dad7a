// Stand-in for the barcode-scanning SDK's native color (com.belritra.datacapture, not served): an ARGB value.
package com.belritra.datacapture.core.internal.sdk.ui.style;

public final class NativeColor {
    final int argb;

    public NativeColor(int argb) {
        this.argb = argb;
    }

    public int getArgb() {
        return argb;
    }
}
