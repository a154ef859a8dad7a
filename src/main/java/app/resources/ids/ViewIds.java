/*
 * Holds the view ids of a screen with a header, content, image, action button, shimmer and list as
 * static constants. Renaming one of these ids in the resources means renaming it here too, or this
 * class stops compiling.
 */
package app.resources.ids;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int actionButton = R.id.actionButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int headerLayout = R.id.headerLayout;
    public static final int imageView = R.id.imageView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int shimmerLayout = R.id.shimmerLayout;
    public static final int titleText = R.id.titleText;
}
