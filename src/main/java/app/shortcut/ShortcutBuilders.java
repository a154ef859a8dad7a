/*
 * Wraps the ShortcutInfo.Builder constructor; the tag becomes the shortcut id.
 */
package app.shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {

    public static ShortcutInfo.Builder newShortcutBuilder(Context context, String tag) {
        return new ShortcutInfo.Builder(context, tag);
    }
}
