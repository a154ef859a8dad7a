/*
 * Exposes the resource_layout layout id as a named constant.
 */
package app.resources.first;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Layout resource id.
 */
public abstract class LayoutIds {
    public final static int resourceLayout =
        R.layout.resource_layout;
}
