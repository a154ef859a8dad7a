/*
 * Fills the package-private context field of a SharedPreferencesStore after construction, as
 * PreferenceStoreFactory.get does.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

public abstract class PreferenceStoreInjector {
    public static void injectContext(final SharedPreferencesStore instance, final Context context) {
        instance.context = context;
    }
}
