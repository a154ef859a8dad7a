package injection;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LayoutIds {
    /**
     * Layout resource ids.
     */
    public static final int firstLayoutId = R.layout.checkbox_screen;

    public static final int secondLayoutId = R.layout.label_list_screen;

    public static final int thirdLayoutId = R.layout.two_label_row;

    public static final int fourthLayoutId = R.layout.label;
}
