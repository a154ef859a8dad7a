// Stand-in for ML Kit's image metadata (com.google.mlkit:vision-common; the served 17.3.0 needs ML
// Kit's component registry and data transport at run time): size, format, time and rotation in
// quarter turns.
package com.google.mlkit.vision.common.internal;

import android.graphics.Matrix;

public class VisionImageMetadataParcel {
    public final int width;
    public final int height;
    public final long timestampMillis;
    public final int rotation;
    public final int zza;

    public VisionImageMetadataParcel(int width, int height, int format, long timestampMillis, int rotation) {
        this.width = width;
        this.height = height;
        this.zza = format;
        this.timestampMillis = timestampMillis;
        this.rotation = rotation;
    }

    public Matrix getUprightRotationMatrix() {
        if (rotation == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(-width / 2f, -height / 2f);
        matrix.postRotate(rotation * 90);
        boolean swapped = rotation % 2 != 0;
        matrix.postTranslate((swapped ? height : width) / 2f, (swapped ? width : height) / 2f);
        return matrix;
    }
}
