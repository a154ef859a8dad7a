/*
 * Color resource ids for the lock icon: active for setup, inactive for the locked contact view.
 */
package profile.picture;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LockIconColors {
    public static final int lockIconEnabledTint = R.color.icon_active;
    public static final int lockIconDisabledTint = R.color.icon_inactive;

}
