// Stand-in for ConstraintLayout 2's MotionLayout (its AAR's resources don't link with Debian's
// aapt; the build takes ConstraintLayout 1.1.3): a ConstraintLayout that lays out its children
// without motion scenes.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionLayout extends ConstraintLayout {
    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
