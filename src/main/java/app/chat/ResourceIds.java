/*
 * Holds the Chip_Chat style resource id in a static constant for the chat package.
 */
package app.chat;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ResourceIds {
    public static final int chatChipStyle = R.style.Chip_Chat;
}
