/*
 * Builds a new params object from the source, leaving the object held by the source's view
 * unchanged.
 */
package layouts;

import android.widget.RelativeLayout;

/**
 * Copies RelativeLayout params, margins and rules included, so an animation can change the copy.
 */
public abstract class LayoutParamsCopier {

    public static RelativeLayout.LayoutParams copy(RelativeLayout.LayoutParams source) {
        return new RelativeLayout.LayoutParams(source);
    }
}
