// Stand-in for the barcode-scanning SDK's camera frame (com.belritra.datacapture, not served): a
// grayscale image, one byte a pixel.
package com.belritra.datacapture.core.data;

public class FrameData {
    private final int width;
    private final int height;
    private final byte[] luminance;
    private final long timestamp;

    public FrameData(int width, int height, byte[] luminance, long timestamp) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
        this.timestamp = timestamp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getLuminance() {
        return luminance;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
