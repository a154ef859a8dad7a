/*
 * Holds the view ids used inside the shared controls' layouts: the clearable edit text, the
 * message view with its icon, headline, body and action, the progress view with its animation,
 * title and content, and section rows. title copies the same field as title in
 * app.resources.second.ViewIds and app.resources4.ViewIds, so all of them are equal.
 */
package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIdResources {
    public static final int clearButton = R.id.clearButton;
    public static final int content = R.id.content;
    public static final int editText = R.id.editText;
    public static final int icon = R.id.icon;
    public static final int label = R.id.label;
    public static final int messageAction = R.id.messageAction;
    public static final int messageBody = R.id.messageBody;
    public static final int messageHeadline = R.id.messageHeadline;
    public static final int messageIcon = R.id.messageIcon;
    public static final int progress = R.id.progress;
    public static final int progressAnimation = R.id.progressAnimation;
    public static final int progressContent = R.id.progressContent;
    public static final int progressTitle = R.id.progressTitle;
    public static final int section = R.id.section;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
}
