// Stand-in for CameraX (androidx.camera:camera-core, not served): the live picture, handed to a surface provider.
package androidx.camera.core;

public final class Preview extends UseCase {
    /**
     * This interface is empty in this stub, while in CameraX it declares
     * onSurfaceRequested(SurfaceRequest).
     */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
