/*
 * Supplies the first locale from LocaleListCompat.e() and a PreferenceStore built by
 * PreferenceStore.Companion.create.
 */
package di.provider;

import androidx.core.os.LocaleListCompat;

import app.preferences.PreferenceStore;

import java.util.Locale;

public final class LocaleModule {
    public final Locale provideLocale() {
        LocaleListCompat list = LocaleListCompat.e();
        // An empty list is mapped to null, so provideLocale returns null instead of calling
        // get(0).
        if (list.isEmpty()) {
            list = null;
        }
        return list != null ? list.get(0) : null;
    }

    public final PreferenceStore provideConfig(boolean isBuildConfigPrivate) {
        return PreferenceStore.Companion.create(isBuildConfigPrivate);
    }
}
