/*
 * Holds the itemListMenu attribute id from R in a static constant.
 */
package app.res;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ResIdsA {

    public static final int itemListMenu;

    static {
        itemListMenu = R.attr.itemListMenu;
    }
}
