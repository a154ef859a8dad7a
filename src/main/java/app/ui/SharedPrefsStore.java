/*
 * Stores string key-value pairs in a single private SharedPreferences file fixed by name. The file
 * is looked up on each call rather than held.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.tracking.SecureStorage;

public class SharedPrefsStore implements SecureStorage {
    Context context;

    public SharedPrefsStore(Context context) {
        this.context = context;
    }

    @Override
    public String get(String key, String defaultValue) {
        return this.context.getSharedPreferences("wuerth", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    @Override
    public void put(String key, String value) {
        SharedPreferences.Editor edit = this.context.getSharedPreferences("wuerth", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so a later get sees
        // the value.
        edit.apply();
    }
}
