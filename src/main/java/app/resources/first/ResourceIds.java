/*
 * Exposes the firstResource attribute id under a constant name.
 */
package app.resources.first;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ResourceIds {
    public final static int firstResourceAttr =
        R.attr.firstResource;
}
