/*
 * Exposes the colorPrimary color resource id as the constant primary.
 */
package res;

public abstract class AppColors {
    public static final int primary = R.color.colorPrimary;
}
