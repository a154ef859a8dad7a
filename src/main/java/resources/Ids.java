/*
 * Holds fifteen view ids, each field named like its id, for a picker, badge, caption, header,
 * footer, icons, image, texts, progress views and a recycler view. A missing id in the resources
 * stops this class from compiling.
 */
package resources;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class Ids {
    public static final int amountPicker = R.id.amountPicker;
    public static final int badge = R.id.badge;
    public static final int caption = R.id.caption;
    public static final int detailContainer = R.id.detailContainer;
    public static final int footer = R.id.footer;
    public static final int header = R.id.header;
    public static final int iconLeft = R.id.iconLeft;
    public static final int iconRight = R.id.iconRight;
    public static final int image = R.id.image;
    public static final int progress = R.id.progress;
    public static final int progressContainer = R.id.progressContainer;
    public static final int recyclerView = R.id.recyclerView;
    public static final int subtitle = R.id.subtitle;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
}
