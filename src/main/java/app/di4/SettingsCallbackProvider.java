/*
 * Static helper that turns DynamicShortcuts into a SettingsCallback through
 * ServiceModule.provideSettingsCallback, rejecting a null result with NullPointerException.
 */
package app.di4;

import app.shortcut.DynamicShortcuts;
import app.tracking.SettingsCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsCallbackProvider implements Factory {
    public static SettingsCallback provideSettingsCallback(DynamicShortcuts dynamicShortcuts) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideSettingsCallback(dynamicShortcuts));
    }
}
