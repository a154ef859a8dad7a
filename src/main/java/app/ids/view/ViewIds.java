package app.ids.view;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Constant resource ids. The values must match the resources packaged with the app.
 */
public abstract class ViewIds {
    public static final int BACK_BUTTON = R.id.list;
    public static final int ICON_VIEW = R.id.image;
    public static final int LIST_VIEW = R.id.progress;
    public static final int TITLE_VIEW = R.id.button;
}
