/*
 * Exposes the icon_tint color resource id as iconColor, the same value the res package exposes.
 */
package resources;

public abstract class ColorResources {
    public static final int iconColor = R.color.icon_tint;
}
