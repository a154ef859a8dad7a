/*
 * Exposes R.integer.icon_size under the name ICON_SIZE.
 */
package app.resources;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IntegerRes {
    public static final int ICON_SIZE = R.integer.icon_size;
}
