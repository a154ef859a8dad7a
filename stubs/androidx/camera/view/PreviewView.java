// Stand-in for CameraX's preview view (androidx.camera:camera-view, not served): a frame with no
// picture, whose view port follows its size.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Rational;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.ViewPort;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public ViewPort getViewPort() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // With no display the rotation is taken as 0, while CameraX's PreviewView returns null
        // until it is attached to a display.
        return new ViewPort(new Rational(getWidth(), getHeight()), getDisplay() != null ? getDisplay().getRotation() : 0);
    }
}
