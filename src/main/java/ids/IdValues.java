/*
 * Copies three view IDs from the app's generated R.id class into public constants for other
 * packages.
 */
package ids;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IdValues {
    static {
        valueOne = R.id.valueOne;
        listView = R.id.listView;
        progress = R.id.progress;
    }

    public static final int valueOne;
    public static final int listView;
    public static final int progress;
}
