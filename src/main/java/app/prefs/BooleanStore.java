/*
 * Stores and reads boolean flags by key, reads falling back to a default.
 */
package app.prefs;

public interface BooleanStore {

    boolean setFlag(String key, boolean value);

    boolean getFlag(String key, boolean defValue);
}
