/*
 * Holds a styleable attribute array and the index of its indicatorColor attribute within that
 * array.
 */
package resources;

/**
 * The attributes of the indicator text view.
 */
public abstract class LayoutCoordinates {
    public static final int[] indicatorTextView = R.styleable.WuerthIndicatorTextView;
    public static final int indicatorTextViewColor = R.styleable.WuerthIndicatorTextView_indicatorColor;
}
