/*
 * Mirrors R.id entries as constants under the same names, so code using this class shares the
 * app's view ids instead of declaring its own. An id renamed in the resources must be renamed here
 * too, or this class does not compile.
 */
package injection;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    public static final int actionButtonId = R.id.actionButtonId;
    public static final int appBarId = R.id.appBarId;
    /**
     * Fields are sorted by name, not by the ordinal in the name, so eighthLabelId comes before
     * firstLabelId.
     */
    public static final int eighthLabelId = R.id.eighthLabelId;
    public static final int fifthLabelId = R.id.fifthLabelId;
    public static final int firstCheckboxId = R.id.firstCheckboxId;
    public static final int firstLabelId = R.id.firstLabelId;
    public static final int fourthLabelId = R.id.fourthLabelId;
    public static final int labelId = R.id.labelId;
    public static final int listActionButtonId = R.id.listActionButtonId;
    public static final int recyclerViewId = R.id.recyclerViewId;
    public static final int secondCheckboxId = R.id.secondCheckboxId;
    public static final int secondLabelId = R.id.secondLabelId;
    public static final int seventhLabelId = R.id.seventhLabelId;
    public static final int sixthLabelId = R.id.sixthLabelId;
    public static final int thirdLabelId = R.id.thirdLabelId;
    public static final int titleId = R.id.titleId;
    public static final int twoLabelFirstId = R.id.twoLabelFirstId;
    public static final int twoLabelSecondId = R.id.twoLabelSecondId;
}
