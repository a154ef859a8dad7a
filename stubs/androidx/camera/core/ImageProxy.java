// Stand-in for CameraX (androidx.camera:camera-core, not served): one camera frame.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    android.media.Image getImage();

    @Override
    void close();
}
