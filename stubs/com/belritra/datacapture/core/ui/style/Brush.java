// Stand-in for the barcode-scanning SDK's brush (com.belritra.datacapture, not served): fill and
// stroke colors and the stroke width.
package com.belritra.datacapture.core.ui.style;

public class Brush {
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    public Brush(int fillColor, int strokeColor, float strokeWidth) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
