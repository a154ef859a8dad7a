package profile.picture;

/**
 * Fixed color resource ids; they must match the app's generated resource values.
 */
public abstract class LockIconColors {
    public static final int lockIconEnabledTint = 2131100641;
    public static final int lockIconDisabledTint = 2131100642;

}
