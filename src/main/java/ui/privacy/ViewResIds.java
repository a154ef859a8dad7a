/*
 * Gathers four layout resource ids for the privacy pages into constants, each assigned once in a
 * static initializer when the class is first used.
 */
package ui.privacy;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ViewResIds {
    public static final int firstViewRes;
    public static final int secondViewRes;
    public static final int thirdViewRes;
    public static final int fourthViewRes;

    static {
        firstViewRes = R.layout.privacy_first;
        secondViewRes = R.layout.privacy_second;
        thirdViewRes = R.layout.privacy_third;
        fourthViewRes = R.layout.privacy_fourth;
    }

}
