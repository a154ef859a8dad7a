// Stand-in for ML Kit's input image (com.google.mlkit:vision-common; the served 17.3.0 needs ML Kit's
// component registry and data transport at run time): a bitmap, YUV planes or an NV21 buffer, with
// its rotation.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class InputImage {
    public static final int IMAGE_FORMAT_BITMAP = -1;
    public static final int IMAGE_FORMAT_NV21 = ImageFormat.NV21;
    public static final int IMAGE_FORMAT_YUV_420_888 = ImageFormat.YUV_420_888;

    private final Bitmap bitmap;
    private final Image.Plane[] planes;
    private final ByteBuffer byteBuffer;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final int format;

    private InputImage(Bitmap bitmap, Image.Plane[] planes, ByteBuffer byteBuffer, int width, int height,
            int rotationDegrees, int format) {
        this.bitmap = bitmap;
        this.planes = planes;
        this.byteBuffer = byteBuffer;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees,
                IMAGE_FORMAT_BITMAP);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, image.getPlanes(), null, image.getWidth(), image.getHeight(), rotationDegrees,
                IMAGE_FORMAT_YUV_420_888);
    }

    /**
     * Accepts any format value without a check. ML Kit's fromByteBuffer takes only NV21 or YV12
     * and throws IllegalArgumentException for any other format.
     */
    public static InputImage fromByteBuffer(ByteBuffer byteBuffer, int width, int height, int rotationDegrees,
            int format) {
        return new InputImage(null, null, byteBuffer, width, height, rotationDegrees, format);
    }

    public static InputImage fromByteArray(byte[] bytes, int width, int height, int rotationDegrees, int format) {
        return fromByteBuffer(ByteBuffer.wrap(bytes), width, height, rotationDegrees, format);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public Image.Plane[] getPlanes() {
        return planes;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getFormat() {
        return format;
    }
}
