/*
 * Exposes three R.id values for list rows and search. The row names differ from the ids they hold.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ResourceIds {
    public static final int clearSearch = R.id.clearSearch;
    /**
     * rowBackground holds R.id.background and rowForeground holds R.id.content.
     */
    public static final int rowBackground = R.id.background;
    public static final int rowForeground = R.id.content;
}
