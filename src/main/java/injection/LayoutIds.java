/*
 * Holds layout resource ids as constants: a checkbox screen, a label list screen, a two-label row
 * and a single label.
 */
package injection;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LayoutIds {
    /**
     * Layout resource ids.
     */
    public static final int checkboxScreenLayout = R.layout.checkbox_screen;

    public static final int labelListScreenLayout = R.layout.label_list_screen;

    public static final int twoLabelRowLayout = R.layout.two_label_row;

    public static final int labelLayout = R.layout.label;
}
