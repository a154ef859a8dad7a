/*
 * Mirrors R.id entries as int constants, each field named exactly like its resource id, so code
 * using these names resolves to the app's ids. It shares its simple name with injection.ViewIds,
 * so code that uses both must qualify one of them by package.
 */
package n7;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The view ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ViewIds {
    /**
     * Fields are sorted by name, so ids sharing a prefix, such as the action, order and picker
     * ones, form blocks, and a new id belongs at its alphabetical place.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int actionImage = R.id.actionImage;
    public static final int actionText = R.id.actionText;
    public static final int cardImage = R.id.cardImage;
    public static final int detailIcon = R.id.detailIcon;
    public static final int editText = R.id.editText;
    public static final int firstPicker = R.id.firstPicker;
    public static final int footerIcon = R.id.footerIcon;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footerText = R.id.footerText;
    public static final int infoText = R.id.infoText;
    public static final int inputButton = R.id.inputButton;
    public static final int inputLayout = R.id.inputLayout;
    public static final int leftLayout = R.id.leftLayout;
    public static final int mainText = R.id.mainText;
    /**
     * The order ids form the largest block; each must exist in the app's resources, or this class
     * does not compile.
     */
    public static final int orderAmount = R.id.orderAmount;
    public static final int orderBadge = R.id.orderBadge;
    public static final int orderHint = R.id.orderHint;
    public static final int orderImage = R.id.orderImage;
    public static final int orderIndicator = R.id.orderIndicator;
    public static final int orderLayout = R.id.orderLayout;
    public static final int orderNote = R.id.orderNote;
    public static final int orderSelect = R.id.orderSelect;
    public static final int orderStatus = R.id.orderStatus;
    public static final int orderSubtitle = R.id.orderSubtitle;
    public static final int orderText = R.id.orderText;
    public static final int orderTitle = R.id.orderTitle;
    public static final int orderTopImage = R.id.orderTopImage;
    public static final int orderTotal = R.id.orderTotal;
    /**
     * firstPicker and secondPicker sit apart from this block because sorting uses the whole name.
     */
    public static final int pickerContainer = R.id.pickerContainer;
    public static final int pickerHint = R.id.pickerHint;
    public static final int pickerLabel = R.id.pickerLabel;
    public static final int pickerNote = R.id.pickerNote;
    public static final int pickerRow = R.id.pickerRow;
    public static final int pickerUnit = R.id.pickerUnit;
    public static final int progressBar = R.id.progressBar;
    public static final int progressLayout = R.id.progressLayout;
    public static final int rightLayout = R.id.rightLayout;
    public static final int rowCaption = R.id.rowCaption;
    public static final int rowImage = R.id.rowImage;
    public static final int rowText = R.id.rowText;
    public static final int rowTitle = R.id.rowTitle;
    public static final int secondPicker = R.id.secondPicker;
    public static final int secondaryText = R.id.secondaryText;
    public static final int sectionLabel = R.id.sectionLabel;
    public static final int summaryCaption = R.id.summaryCaption;
    public static final int summaryLayout = R.id.summaryLayout;
    public static final int summarySubtitle = R.id.summarySubtitle;
    public static final int summaryThumbnail = R.id.summaryThumbnail;
    public static final int summaryTitle = R.id.summaryTitle;
}
