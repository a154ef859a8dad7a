// Stand-in for CameraX (androidx.camera:camera-core, not served): what a bound camera is used for.
package androidx.camera.core;

public abstract class UseCase {
}
