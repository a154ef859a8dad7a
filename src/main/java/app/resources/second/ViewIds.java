/*
 * Collects the view ids of another group of screens, with panels, lists, tags, a footer and a
 * fragment container, as static constants equal to the fields they copy.
 */
package app.resources.second;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    /**
     * actionButton, contentLayout, headerLayout, imageView and recyclerView copy the same fields
     * as in app.resources.ids.ViewIds, so both classes yield equal values for them.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int caption = R.id.caption;
    public static final int contentLayout = R.id.contentLayout;
    public static final int footerLayout = R.id.footerLayout;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int headerLayout = R.id.headerLayout;
    /**
     * The OrNull suffix is part of the resource name, so imageOrNull and titleOrNull are ids of
     * their own, separate from imageView and title.
     */
    public static final int imageOrNull = R.id.imageOrNull;
    public static final int imageView = R.id.imageView;
    public static final int itemsList = R.id.itemsList;
    public static final int loadingImage = R.id.loadingImage;
    public static final int panelImage = R.id.panelImage;
    public static final int panelList = R.id.panelList;
    public static final int panelTitle = R.id.panelTitle;
    public static final int progressWheel = R.id.progressWheel;
    public static final int tagsLayout = R.id.tagsLayout;
    public static final int title = R.id.title;
    public static final int titleOrNull = R.id.titleOrNull;
}
