/*
 * Maps the active and inactive icon color resource ids to two constants.
 */
package res;

public abstract class ColorRes {
    public static final int ACTIVE = R.color.icon_active;
    public static final int INACTIVE = R.color.icon_inactive;
}
