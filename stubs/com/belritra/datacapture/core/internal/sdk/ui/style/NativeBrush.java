// Stand-in for the barcode-scanning SDK's native brush (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.ui.style;

public final class NativeBrush {
    final NativeColor fillColor;
    final NativeColor strokeColor;
    final float strokeWidth;

    public NativeBrush(NativeColor fillColor, NativeColor strokeColor, float strokeWidth) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public NativeColor getFillColor() {
        return fillColor;
    }

    public NativeColor getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
