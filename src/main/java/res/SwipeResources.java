/*
 * Pairs the swipe-delete icon drawable with the swipe background color in one class.
 */
package res;

public abstract class SwipeResources {
    public static final int action = R.drawable.ic_swipe_delete;
    public static final int background = R.color.swipe_background;
}
