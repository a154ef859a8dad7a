/*
 * Holds nineteen view ids, each field named exactly like its id, covering buttons, texts, images,
 * lists, progress, groups and indicator views. Each field only reads the matching R.id entry, so
 * renaming an id in a layout means renaming it here too, or this class stops compiling.
 */
package resources;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class IdRes {
    public static final int buttonId = R.id.buttonId;
    public static final int emptyLayoutId = R.id.emptyLayoutId;
    public static final int firstTextId = R.id.firstTextId;
    public static final int groupId = R.id.groupId;
    public static final int imageViewId = R.id.imageViewId;
    public static final int indicatorImageId = R.id.indicatorImageId;
    public static final int indicatorSubtitleId = R.id.indicatorSubtitleId;
    public static final int indicatorTextId = R.id.indicatorTextId;
    public static final int indicatorTitleId = R.id.indicatorTitleId;
    public static final int labelTextId = R.id.labelTextId;
    public static final int layoutId = R.id.layoutId;
    public static final int listViewId = R.id.listViewId;
    public static final int primaryButtonId = R.id.primaryButtonId;
    public static final int progressViewId = R.id.progressViewId;
    public static final int recyclerViewId = R.id.recyclerViewId;
    public static final int secondButtonId = R.id.secondButtonId;
    public static final int subtitleTextId = R.id.subtitleTextId;
    public static final int textId = R.id.textId;
    public static final int titleTextId = R.id.titleTextId;
}
