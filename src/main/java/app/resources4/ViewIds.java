/*
 * Holds the view ids of the detail, contact and list layouts as static constants equal to the
 * fields they copy.
 */
package app.resources4;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int address = R.id.address;
    public static final int body = R.id.body;
    /**
     * content copies the same field as content in ViewIdResources, so their values are equal.
     * title matches the title constants in the other classes in the same way.
     */
    public static final int content = R.id.content;
    public static final int details = R.id.details;
    public static final int email = R.id.email;
    public static final int footer = R.id.footer;
    public static final int header = R.id.header;
    public static final int heading = R.id.heading;
    public static final int indicator = R.id.indicator;
    /**
     * items_recycler_view and recycler_view are two separate ids. Keep the underscore form when
     * adding an id here, since it matches the resource names.
     */
    public static final int items_recycler_view = R.id.items_recycler_view;
    public static final int left_icon = R.id.left_icon;
    public static final int list_footer = R.id.list_footer;
    public static final int list_heading = R.id.list_heading;
    public static final int list_subtitle = R.id.list_subtitle;
    public static final int list_title = R.id.list_title;
    public static final int list_view = R.id.list_view;
    public static final int name = R.id.name;
    public static final int phone = R.id.phone;
    /**
     * progress copies the same field as progress in ViewIdResources.
     */
    public static final int progress = R.id.progress;
    public static final int recycler_view = R.id.recycler_view;
    public static final int right_icon = R.id.right_icon;
    public static final int shimmer = R.id.shimmer;
    public static final int title = R.id.title;
    public static final int value = R.id.value;
}
