/*
 * Re-exports the IconView styleable array and its attribute indices as constants.
 */
package app.iconres;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IconStyleable {
    /**
     * Passed to obtainStyledAttributes; each index constant below is a position in this array.
     */
    public static final int[] iconView = R.styleable.IconView;
    public static final int iconName = R.styleable.IconView_iconName;
    public static final int iconColor = R.styleable.IconView_iconColor;
    public static final int iconSize = R.styleable.IconView_iconSize;
    public static final int iconTop = R.styleable.IconView_iconTop;
    public static final int iconBottom = R.styleable.IconView_iconBottom;
    public static final int iconEnd = R.styleable.IconView_iconEnd;
    public static final int borderColor = R.styleable.IconView_borderColor;
    public static final int borderWidth = R.styleable.IconView_borderWidth;
    public static final int cornerColor = R.styleable.IconView_cornerColor;
    public static final int cornerRadius = R.styleable.IconView_cornerRadius;
}
