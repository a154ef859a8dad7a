/*
 * Exposes the icon_size integer resource id as the constant iconSize.
 */
package res;

public abstract class IntegerResources {
    public static final int iconSize = R.integer.icon_size;
}
