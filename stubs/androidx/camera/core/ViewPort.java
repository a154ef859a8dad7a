// Stand-in for CameraX (androidx.camera:camera-core, not served): the visible part of the camera image.
package androidx.camera.core;

import android.util.Rational;

public final class ViewPort {
    private final Rational aspectRatio;
    private final int rotation;

    /**
     * Public here, while CameraX makes a ViewPort only through ViewPort.Builder.
     */
    public ViewPort(Rational aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    public Rational getAspectRatio() {
        return aspectRatio;
    }

    public int getRotation() {
        return rotation;
    }
}
