/*
 * Exposes the styleable arrays and attribute indexes that the hint and progress views read from
 * their layouts. Each int[] goes to obtainStyledAttributes, and each int is an index into the
 * TypedArray that call returns. An index is valid only with its own array.
 */
package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The attributes that the controls read from their layouts.
 */
public abstract class StyleIds {
    public static final int[] WuerthHintView = R.styleable.WuerthHintView;
    public static final int type = R.styleable.WuerthHintView_type;
    public static final int heading = R.styleable.WuerthHintView_heading;
    public static final int message = R.styleable.WuerthHintView_message;
    public static final int[] progressViewAttrs = R.styleable.WuerthProgressView;
    public static final int progressViewTitle = R.styleable.WuerthProgressView_progressTitle;
}
