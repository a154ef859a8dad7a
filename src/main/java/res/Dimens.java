/*
 * Maps margin_medium to the horizontal margin and margin_small to the vertical one.
 */
package res;

public abstract class Dimens {
    public static final int horizontalMargin = R.dimen.margin_medium;
    public static final int verticalMargin = R.dimen.margin_small;
}
