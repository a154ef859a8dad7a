/*
 * Reads and writes strings in the private preferences file named wuerth. Both methods reach it
 * through context, which must be injected first.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.content.SharedPreferences;

import app.tracking.PreferenceStore;

public class SharedPreferencesStore implements PreferenceStore {
    Context context;

    @Override
    public String get(String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("wuerth", Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void put(String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("wuerth", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once, so a following get sees them, and writes to
        // disk in the background.
        editor.apply();
    }
}
